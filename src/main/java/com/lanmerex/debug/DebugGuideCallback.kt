package com.lanmerex.debug

import com.lanmerex.widget.GuideView
import org.telegram.messenger.FileLog

/**
 * Logs when the debug screen's guide bubble shows and hides.
 */
class DebugGuideCallback : GuideView.OnGuideCallback {

    override fun onGuideStart() {
        FileLog.d("debug guide shown")
    }

    override fun onGuideEnd() {
        FileLog.d("debug guide hidden")
    }
}
