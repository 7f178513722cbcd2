package com.lanmerex.video

import android.view.View
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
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
}
