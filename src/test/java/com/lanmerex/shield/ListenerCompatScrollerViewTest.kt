package com.lanmerex.shield

import android.view.View
import android.widget.FrameLayout
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ListenerCompatScrollerViewTest {

    /** A scroll of the plan page reaches its listener with the new and old positions. */
    @Test
    fun scrollReachesTheListener() {
        val view = ListenerCompatScrollerView(RuntimeEnvironment.getApplication(), null)
        view.addView(View(view.context).apply { minimumHeight = 1000 }, FrameLayout.LayoutParams(100, 1000))
        view.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY))
        view.layout(0, 0, 100, 300)
        val seen = ArrayList<List<Int>>()
        view.setOnScrollChangeListenerCompat(object : ListenerCompatScrollerView.ScrollChangeListener {
            override fun onScrollChanged2(view: ListenerCompatScrollerView, x: Int, y: Int, oldx: Int, oldy: Int) {
                seen.add(listOf(y, oldy))
            }
        })
        view.scrollBy(0, 120)
        view.scrollBy(0, 1000)
        assertEquals(listOf(listOf(120, 0), listOf(700, 120)), seen)
    }
}
