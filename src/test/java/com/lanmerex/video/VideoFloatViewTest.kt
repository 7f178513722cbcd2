package com.lanmerex.video

import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.core.view.children
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class VideoFloatViewTest {

    private fun shown(overlay: VideoFloatView) =
        overlay.children.filter { it is TextView && it.visibility == View.VISIBLE }.map { (it as TextView).text.toString() }.toList()

    /** Queued tips show one at a time, each hides after its delay; tapping the mute tip hides it and unmutes. */
    @Test
    fun showsQueuedTipsInTurn() {
        VideoConfigProvider.instance.setMute(true) // the sound is off, as at first start
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val overlay = VideoFloatView(activity)
        activity.setContentView(overlay)
        overlay.checkNetWorkTip()
        overlay.checkMuteTips()
        assertEquals(listOf("Playing on mobile data"), shown(overlay))

        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS)
        assertEquals(listOf("Sound is off, tap to turn it on"), shown(overlay))
        (overlay.tipsTrack.getShowTips() as View).performClick()
        assertEquals(null, overlay.tipsTrack.getShowTips())
        assertFalse(VideoConfigProvider.instance.mute())
        assertFalse(shown(overlay).contains("Sound is off, tap to turn it on"))
    }
}
