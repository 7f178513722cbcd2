package com.lanmerex.video

import android.app.Activity
import android.graphics.Rect
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.telegram.messenger.MessagesController
import org.telegram.messenger.NotificationCenter
import org.telegram.messenger.R

@RunWith(RobolectricTestRunner::class)
class VideoSpeedSettingViewTest {

    /** Tapping 2x selects it, keeps index 3 as `video_speed` and announces the change. */
    @Test
    fun tappedSpeedIsSelectedKeptAndAnnounced() {
        val view = VideoSpeedSettingView(RuntimeEnvironment.getApplication(), null)
        var posts = 0
        var clicks = 0
        NotificationCenter.getGlobalInstance().addObserver({ _, _, _ -> posts++ }, NotificationCenter.videoSpeedChange)
        view.onSpeedChangeListener = View.OnClickListener { clicks++ }
        val normal = view.findViewById<TextView>(R.id.video_speed_op_2)
        val double = view.findViewById<TextView>(R.id.video_speed_op_4)
        assertTrue(normal.isSelected)
        assertEquals("2.0x", double.text.toString())

        double.performClick()
        double.performClick()
        assertTrue(double.isSelected && !normal.isSelected)
        assertEquals(3, VideoSpeedSettingView.speedIndex)
        assertEquals(3, MessagesController.getGlobalMainSettings().getInt("video_speed", 1))
        assertEquals(listOf(1, 2), listOf(posts, clicks))
    }

    /** A finger on each option, in the laid-out row of a window, picks that option and no other. */
    @Test
    fun touchOnAnOptionPicksThatOption() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val view = VideoSpeedSettingView(activity, null)
        activity.setContentView(view)
        shadowOf(Looper.getMainLooper()).idle()
        val ids = listOf(R.id.video_speed_op_1, R.id.video_speed_op_2, R.id.video_speed_op_3, R.id.video_speed_op_4, R.id.video_speed_op_5)
        // Ends on 1x, the default the other test starts from (the index is shared).
        for (index in listOf(4, 3, 2, 0, 1)) {
            val id = ids[index]
            val rect = Rect()
            view.findViewById<TextView>(id).getDrawingRect(rect)
            view.offsetDescendantRectToMyCoords(view.findViewById(id), rect)
            val time = SystemClock.uptimeMillis()
            for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
                view.dispatchTouchEvent(MotionEvent.obtain(time, time, action, rect.exactCenterX(), rect.exactCenterY(), 0))
            }
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals(index, VideoSpeedSettingView.speedIndex)
            assertTrue(view.findViewById<TextView>(id).isSelected)
        }
    }
}
