package com.lanmerex.view

import android.os.Looper
import android.view.MotionEvent
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Robolectric
import android.app.Activity
import org.robolectric.Shadows
import org.telegram.ui.Components.VideoPlayerSeekBar

@RunWith(RobolectricTestRunner::class)
class SeekbarViewTest {

    /** Dragging over the empty touch area moves the seek bar and reports where it was let go. */
    @Test
    fun dragToSeek() {
        val context = Robolectric.buildActivity(Activity::class.java).setup().get()
        val bar = SeekbarView(context, null)
        val touch = EmptyTouchView(context, null).apply { seekbarView = bar }
        context.setContentView(android.widget.FrameLayout(context).apply { addView(bar, 404, 40); addView(touch, 404, 40) })
        val drags = ArrayList<Float>()
        bar.seekBarListener = object : VideoPlayerSeekBar.SeekBarDelegate {
            override fun onSeekBarContinuousDrag(progress: Float) {}
            override fun onSeekBarDrag(progress: Float) { drags.add(progress) }
        }
        Shadows.shadowOf(Looper.getMainLooper()).idle()
        for ((action, x) in listOf(MotionEvent.ACTION_DOWN to 50f, MotionEvent.ACTION_MOVE to 150f, MotionEvent.ACTION_UP to 202f)) {
            touch.onTouchEvent(MotionEvent.obtain(0, 0, action, x, 20f, 0))
        }
        assertEquals(1, drags.size)
        assertEquals(bar.videoPlayerSeekbar.getProgress(), drags[0], 0f)
        assertEquals(0.5f, drags[0], 0.02f)
    }

    /** After the bar is laid out wider, a touch maps onto the new width. */
    @Test
    fun followsANewSize() {
        val context = Robolectric.buildActivity(Activity::class.java).setup().get()
        val bar = SeekbarView(context, null)
        context.setContentView(android.widget.FrameLayout(context).apply { addView(bar, 404, 40) })
        Shadows.shadowOf(Looper.getMainLooper()).idle()
        bar.layout(0, 0, 808, 40)
        bar.onTouch(MotionEvent.ACTION_DOWN, 50f, 20f)
        bar.onTouch(MotionEvent.ACTION_UP, 404f, 20f)
        assertEquals(0.5f, bar.videoPlayerSeekbar.getProgress(), 0.02f)
    }
}
