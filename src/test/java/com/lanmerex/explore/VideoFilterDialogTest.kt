package com.lanmerex.explore

import android.app.Activity
import android.view.View
import com.lanmerex.video.config.IVideoFilterConfig
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.telegram.messenger.R

@RunWith(RobolectricTestRunner::class)
class VideoFilterDialogTest {

    /** Choices stay local until confirm; a second tap in a group clears it, confirm saves the mask. */
    @Test
    fun confirmSavesTheChosenMask() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val config = IVideoFilterConfig.getFeedVideoFilterConfigInstance("filter-test")
        var dismissedUnchanged = 0
        val dialog = VideoFilterDialog(activity, 0, config)
        dialog.dismissAndNoChangeCallback = View.OnClickListener { dismissedUnchanged++ }
        dialog.show()
        val root = dialog.window!!.decorView
        root.findViewById<View>(R.id.filter_duration_2).performClick()
        root.findViewById<View>(R.id.filter_duration_3).performClick()
        root.findViewById<View>(R.id.filter_size_2).performClick()
        root.findViewById<View>(R.id.filter_size_2).performClick()
        root.findViewById<View>(R.id.filter_size_1).performClick()
        assertEquals(0, config.getFilterConfig())

        root.findViewById<View>(R.id.filter_sure).performClick()
        assertEquals(2 or 64, config.getFilterConfig())
        assertEquals(0, dismissedUnchanged)
    }
}
