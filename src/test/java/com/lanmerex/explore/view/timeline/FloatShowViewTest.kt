package com.lanmerex.explore.view.timeline

import android.graphics.Point
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class FloatShowViewTest {

    class Row(context: android.content.Context) : View(context), FloatShowView.TipsAnchor {
        override fun isTipsAnchor() = true
        override fun fitTipsAt(view: View, width: Int, outTipsOffset: Point) = false
    }

    private fun measure(view: View) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
        view.layout(0, 0, view.measuredWidth, view.measuredHeight)
    }

    /** The hint sits beside an anchor row with room for it, else in a strip added below the stack. */
    @Test
    fun hintGoesBesideAnAnchorRowOrInABottomStrip() {
        val context = RuntimeEnvironment.getApplication()
        val float = FloatShowView(context, null)
        val row = Row(context).apply { layoutParams = ViewGroup.MarginLayoutParams(200, 100) }
        float.addView(row)
        float.setFloatMessage("Translated")
        measure(float)
        val tips = (0 until float.childCount).map { float.getChildAt(it) }.first { it is TextView }
        assertEquals(100, float.measuredHeight)
        assertEquals(100, tips.bottom)
        assertEquals(1000, tips.right)

        row.layoutParams = ViewGroup.MarginLayoutParams(1000, 100)
        measure(float)
        assertEquals(true, float.measuredHeight > 100 && tips.right < 1000)
        float.setFloatMessage(null)
        measure(float)
        assertEquals(100, float.measuredHeight)
    }

    /** A wrapped container is as wide as its widest child plus that child's margins and its own padding. */
    @Test
    fun wrappedWidthCountsMarginsAndPadding() {
        val float = FloatShowView(RuntimeEnvironment.getApplication(), null)
        float.setPadding(5, 0, 5, 0)
        float.addView(View(float.context), ViewGroup.MarginLayoutParams(200, 100).apply { marginStart = 10 })
        float.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.AT_MOST), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
        assertEquals(220, float.measuredWidth)
    }
}
