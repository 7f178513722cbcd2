package com.lanmerex.setting.view

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import androidx.core.content.ContextCompat
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import org.telegram.messenger.web.R

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SettingBgViewTest {

    /** The glow sits in the top-right corner over the gray backdrop and moves up with the scroll. */
    @Test
    fun glowMovesUpWithScroll() {
        val context = RuntimeEnvironment.getApplication()
        val view = SettingBgView(context, null)
        view.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY))
        view.layout(0, 0, 200, 400)
        val gray = ContextCompat.getColor(context, R.color.windowBackgroundGray)
        assertNotEquals(gray, draw(view).getPixel(195, 2))
        assertEquals(gray, draw(view).getPixel(5, 395))
        view.setScrollOffset(500)
        assertEquals(gray, draw(view).getPixel(195, 2))
    }

    private fun draw(view: View): Bitmap =
        Bitmap.createBitmap(200, 400, Bitmap.Config.ARGB_8888).also { view.draw(Canvas(it)) }
}
