package com.lanmerex.explore.view.drag

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewConfiguration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class HorizontalDragContainerTest {

    /** Pulling the list past its end stretches the container; letting go past the threshold calls the listener and settles back. */
    @Test
    fun pullPastTheEndCallsTheListenerAndSettlesBack() {
        val context = Robolectric.buildActivity(Activity::class.java).setup().get()
        val container = HorizontalDragContainer(context, null)
        val list = View(context)
        container.addView(list)
        context.setContentView(container)
        var released = 0
        container.onChildDragListener = object : HorizontalDragContainer.OnChildDragListener {
            override fun onDragReleased(view: View) { released++ }
        }
        val slop = ViewConfiguration.get(context).scaledTouchSlop

        container.onNestedScrollAccepted(list, list, View.SCROLL_AXIS_HORIZONTAL)
        container.onNestedPreScroll(list, slop + 1, 0, IntArray(2))
        repeat(30) { container.onNestedScroll(list, 0, 0, 100, 0) }
        assertEquals(HorizontalDragContainer.maxScrollDistance, container.scrollX)
        container.onStopNestedScroll(list)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        assertEquals(1, released)
        assertEquals(0, container.scrollX)

        container.onNestedScrollAccepted(list, list, View.SCROLL_AXIS_HORIZONTAL)
        container.onNestedPreScroll(list, 1, slop * 4, IntArray(2))
        container.onNestedScroll(list, 0, 0, 100, 0)
        assertTrue(container.scrollX == 0)
    }
}
