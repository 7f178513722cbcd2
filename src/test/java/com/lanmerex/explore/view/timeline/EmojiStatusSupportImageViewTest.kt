package com.lanmerex.explore.view.timeline

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.telegram.ui.Components.AnimatedEmojiDrawable

@RunWith(RobolectricTestRunner::class)
class EmojiStatusSupportImageViewTest {

    /** The badge is drawn once set, over the whole laid-out view; an emoji status replaces it. */
    @Test
    fun verifiedBadgeThenEmojiStatusFillTheView() {
        val view = EmojiStatusSupportImageView(RuntimeEnvironment.getApplication(), null)
        view.applyVerifiedBadge()
        view.layout(0, 0, 40, 30)
        val field = EmojiStatusSupportImageView::class.java.getDeclaredField("emojiDrawable").apply { isAccessible = true }
        val drawable = field.get(view) as AnimatedEmojiDrawable.SwapAnimatedEmojiDrawable
        assertEquals(false, view.willNotDraw())
        assertNotNull(drawable.drawable)
        assertEquals(40, drawable.bounds.width())
        view.setEmojiStatus(77L)
        assertEquals(77L, drawable.documentId)
    }
}
