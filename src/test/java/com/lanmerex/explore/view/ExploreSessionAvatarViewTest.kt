package com.lanmerex.explore.view

import android.app.Activity
import android.os.Looper
import com.lanmerex.bean.ImgSt
import com.lanmerex.explore.bean.SessionSt
import com.lanmerex.view.drawable.TextDrawable
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ExploreSessionAvatarViewTest {

    /** A session whose avatar can't load shows the name drawable in its place. */
    @Test
    fun sessionWithoutImageShowsItsName() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val view = ExploreSessionAvatarView(activity, null)
        activity.setContentView(view)
        view.session = SessionSt("1", "Daily Cooking", "", ImgSt(null), 1200, "", "", listOf(), listOf(), "daily_cooking", true, "life")
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(view.drawable is TextDrawable)
    }
}
