package com.lanmerex.view

import android.app.Activity
import android.view.View
import android.widget.TextView
import com.lanmerex.login.DialogListener
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.telegram.messenger.R

@RunWith(RobolectricTestRunner::class)
class CommonExitDialogTest {

    /** The prompt shows the builder's texts, hides its icon when asked and tells its listener which button was tapped. */
    @Test
    fun confirmAndCancel() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val dialog = CommonExitDialog.Builder(activity).setTitle("Stop?").setDescription("Downloads stop")
            .setCancelText("No").setConfirmText("Yes").create()
        val taps = ArrayList<String>()
        dialog.setExitListener(object : DialogListener {
            override fun onCancel() { taps.add("cancel") }
            override fun onConfirm() { taps.add("confirm") }
        })
        dialog.hideViewIcon = true
        dialog.show()
        assertEquals(View.GONE, dialog.findViewById<View>(R.id.view_icon).visibility)
        assertEquals("Stop?", dialog.findViewById<TextView>(R.id.stop_loading_title).text)
        dialog.findViewById<TextView>(R.id.confirm).performClick()
        dialog.findViewById<TextView>(R.id.cancel).performClick()
        assertEquals(listOf("confirm", "cancel"), taps)
    }
}
