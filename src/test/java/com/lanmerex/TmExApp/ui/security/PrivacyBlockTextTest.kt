package com.lanmerex.TmExApp.ui.security

import android.view.View
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.telegram.messenger.R

@RunWith(RobolectricTestRunner::class)
class PrivacyBlockTextTest {

    /** The option row shows its HTML description as text and marks its radio when checked. */
    @Test
    fun checkedRow() {
        val row = PrivacyBlockText(RuntimeEnvironment.getApplication(), null)
        row.setDescribeText(" <b>Nobody</b> sees it ")
        row.setChecked(true)
        assertEquals("Nobody sees it", row.findViewById<TextView>(R.id.privacy_description_text).text.toString())
        assertTrue(row.findViewById<View>(R.id.privacy_radio_image).isSelected)
    }
}
