package com.lanmerex.main

import android.view.MotionEvent
import android.view.ContextThemeWrapper
import com.lanmerex.view.EmptyTouchView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.telegram.messenger.R

@RunWith(RobolectricTestRunner::class)
class CustomTabLayoutTest {

    /** A touch on the tab strip reaches the horizontal listener on both the intercept and touch paths. */
    @Test
    fun touchesReachTheHorizontalListener() {
        val tabs = CustomTabLayout(ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Theme_MaterialComponents_Light))
        tabs.addTab(tabs.newTab().setText("Chats"))
        val seen = mutableListOf<Int>()
        tabs.setHorizontalListener(object : EmptyTouchView.OnCusTouchListener {
            override fun onCusTouchEvent(event: MotionEvent?) { seen += event!!.action }
        })
        val down = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5f, 5f, 0)
        tabs.onInterceptTouchEvent(down)
        tabs.onTouchEvent(down)
        assertEquals(listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_DOWN), seen)
    }
}
