package com.lanmerex.explore.view

import android.widget.ImageView
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.telegram.messenger.R

@RunWith(RobolectricTestRunner::class)
class FilterTagViewTest {

    /** An open tag shows the value colour and an up arrow; closed, it is grey unless a value is chosen. */
    @Test
    fun styleFollowsOpenAndSelected() {
        val app = RuntimeEnvironment.getApplication()
        val tag = FilterTagView(app, null)
        tag.setContent("Language")
        val name = tag.findViewById<TextView>(R.id.tagName)
        val arrow = tag.findViewById<ImageView>(R.id.iv_arrow)
        val value = app.getColor(R.color.windowBackgroundWhiteValueText)

        tag.setExpand(true)
        assertEquals(value, name.currentTextColor)
        assertEquals(R.drawable.filter_arrow_up_selected, shadowOf(arrow.drawable).createdFromResId)
        tag.setExpand(false)
        assertEquals(app.getColor(R.color.windowBackgroundWhiteGrayText2), name.currentTextColor)
        assertEquals(R.drawable.filter_arrow_down_unselected, shadowOf(arrow.drawable).createdFromResId)
        tag.isSelected = true
        assertEquals(listOf("Language", value), listOf(name.text.toString(), name.currentTextColor))
    }
}
