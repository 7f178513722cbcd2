package com.lanmerex.video

import android.view.View

/**
 * Allows selection only while the list is attached to a window.
 */
internal class AttachStateListener(private val analyze: PagerSelectAnalyze) : View.OnAttachStateChangeListener {

    override fun onViewAttachedToWindow(v: View) {
        analyze.enableSelectSelf = true
    }

    override fun onViewDetachedFromWindow(v: View) {
        analyze.enableSelectSelf = false
    }
}
