package com.lanmerex.explore.view.timeline

import android.view.View
import org.telegram.messenger.NotificationCenter

/**
 * Keeps delegate on the global emoji-loaded notification while the view is attached.
 */
class NotificationDelegateAttachListener(
    private val delegate: NotificationCenter.NotificationCenterDelegate
) : View.OnAttachStateChangeListener {

    override fun onViewAttachedToWindow(v: View) {
        NotificationCenter.getGlobalInstance().addObserver(delegate, NotificationCenter.emojiLoaded)
    }

    override fun onViewDetachedFromWindow(v: View) {
        NotificationCenter.getGlobalInstance().removeObserver(delegate, NotificationCenter.emojiLoaded)
    }
}
