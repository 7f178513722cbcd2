package com.lanmerex.home

import android.view.View
import android.view.ViewGroup
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class PagerParamsTest {

    /** A pager item's bar takes the height and side paddings, keeping its top and bottom. */
    @Test
    fun appliesHeightAndSidePaddingToTheBar() {
        val bar = View(RuntimeEnvironment.getApplication())
        bar.layoutParams = ViewGroup.LayoutParams(-1, 10)
        bar.setPadding(1, 2, 3, 4)
        PagerParams(48, 16, 8).apply(bar)
        assertEquals(48, bar.layoutParams.height)
        assertEquals(listOf(16, 2, 8, 4), listOf(bar.paddingLeft, bar.paddingTop, bar.paddingRight, bar.paddingBottom))
    }
}
