package com.lanmerex.explore.view

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.ViewGroup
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
class ExploreSessionAvatarViewV2Test {

    /** A session whose picture can't load shows its name drawable, drawn with the member count. */
    @Test
    fun sessionWithoutImageShowsItsName() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val view = ExploreSessionAvatarViewV2(activity, null)
        activity.setContentView(view, ViewGroup.LayoutParams(200, 200))
        view.session = SessionSt("1", "Daily Cooking", "", ImgSt(null), 1200, "", "", listOf(), listOf(), "daily_cooking", true, "life")
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(view.imageReceiver.thumb is TextDrawable)
        assertTrue(view.imageReceiver.hasBitmapImage())
        view.draw(Canvas(Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888)))
    }
}
