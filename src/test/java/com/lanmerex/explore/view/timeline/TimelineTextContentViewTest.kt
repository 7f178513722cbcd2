package com.lanmerex.explore.view.timeline

import android.app.Activity
import android.graphics.drawable.ColorDrawable
import android.os.Looper
import android.view.View
import android.widget.TextView
import com.lanmerex.bean.MessageObjectV2
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.telegram.tgnet.TLRPC

@RunWith(RobolectricTestRunner::class)
class TimelineTextContentViewTest {

    /** A long post shows folded to five lines with an unfold row; a link preview adds its site name. */
    @Test
    fun longPostFoldsAndShowsItsSite() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val view = TimelineTextContentView(activity)
        activity.setContentView(view)
        val message = TLRPC.Message().apply {
            id = 1
            message = (1..12).joinToString("\n") { "line $it" }
            peer_id = TLRPC.TL_peerChannel().apply { channel_id = 50 }
            media = TLRPC.TL_messageMediaWebPage().apply {
                webpage = TLRPC.TL_webPage().apply { site_name = "Example"; url = "https://example.org" }
            }
        }
        view.bind(MessageObjectV2(0, message), false, false)
        shadowOf(Looper.getMainLooper()).idle()

        val texts = (0 until view.childCount).map { view.getChildAt(it) }.filterIsInstance<TextView>()
        assertEquals(View.VISIBLE, view.visibility)
        assertTrue(texts.any { it.isShown && it.text.toString() == "Example" })
        assertEquals(5, texts.first().maxLines)
        assertTrue(texts.any { it.isShown && it.text.toString() == "Expand" })
    }

    /** A background redrawing itself before any translation loading was shown does not crash. */
    @Test
    fun backgroundRedrawsBeforeLoading() {
        val view = TimelineTextContentView(Robolectric.buildActivity(Activity::class.java).setup().get())
        view.background = ColorDrawable(0)
        view.background.invalidateSelf()
    }
}
