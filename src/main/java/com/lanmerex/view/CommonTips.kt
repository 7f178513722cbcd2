/*
 * Shows short bulletin tips, either app-wide or inside a given FrameLayout. Every show method
 * first drops the call when `AndroidUtilities.doubleClick()` returns true. It then builds and
 * shows the bulletin inside `runOnUIThread`, so callers are not tied to the UI thread. If the
 * factory or the bulletin comes back null, the safe-call chains simply show nothing.
 */
package com.lanmerex.view

import android.widget.FrameLayout
import org.telegram.messenger.AndroidUtilities
import org.telegram.ui.Components.BulletinFactory

object CommonTips {

    /**
     * With no layout, the global factory is used. With a layout, the bulletin is scoped to that
     * layout.
     */
    fun bulletinFactory(layout: FrameLayout? = null): BulletinFactory? {
        return if (layout == null) {
            BulletinFactory.global()
        } else{
            BulletinFactory.of(layout, null)
        }
    }

    fun showSimpleTips(text: String?, layout: FrameLayout? = null,  hasIcon: Boolean? = true) {
        // The repeat check runs on the caller's side before anything is posted. A suppressed call
        // is lost, not delayed.
        if (AndroidUtilities.doubleClick()) return
        AndroidUtilities.runOnUIThread {
            // 默认选择是正确的提示
            val bulletin = if (hasIcon == true) bulletinFactory(layout)?.createSimpleTipsBulletin(text) else bulletinFactory(layout)?.createNoIconSimpleTipsBulletin(text)
            // A `hasIcon` of false or null both choose the no-icon variant. The duration here is
            // fixed at 3000 ms.
            bulletin?.hideAfterBottomSheet(false)?.setDuration(3000)?.show()
        }
    }

    fun showTipsButton(text: String?, buttonText: String?, duration : Int, action: Runnable?, layout: FrameLayout? = null) {
        if (AndroidUtilities.doubleClick()) return
        AndroidUtilities.runOnUIThread {
            // The caller's duration is passed through unchanged, and `action` is handed to the
            // bulletin's button.
            val bulletin = bulletinFactory(layout)?.createTipsButtonNoIconBulletin(text, buttonText, action)
            bulletin?.hideAfterBottomSheet(false)?.setDuration(duration)?.show()
        }
    }

    fun showTipsLinkButton(type : Int, text: String?, buttonText: String?, duration : Int, action: Runnable?, clickAction : Runnable?, layout: FrameLayout? = null){
        if (AndroidUtilities.doubleClick()) return
        AndroidUtilities.runOnUIThread {
            val bulletin = bulletinFactory(layout)?.createTipsLinkButtonBulletin(type, text, buttonText, action, clickAction)
            bulletin?.hideAfterBottomSheet(false)?.setDuration(duration)?.show()
        }
    }

}
