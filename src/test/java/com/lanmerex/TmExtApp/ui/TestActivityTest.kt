package com.lanmerex.TmExtApp.ui

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.telegram.messenger.R

@RunWith(RobolectricTestRunner::class)
class TestActivityTest {

    /** The screen shows its two GIF views, each with its load request under way. */
    @Test
    fun showsTwoGifViews() {
        val activity = Robolectric.buildActivity(TestActivity::class.java).setup().get()
        for (id in intArrayOf(R.id.gif_view1, R.id.gif_view2)) {
            val view = activity.findViewById<android.widget.ImageView>(id)
            assertEquals(true, view.getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag) != null || view.tag != null)
        }
    }
}
