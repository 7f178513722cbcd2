package com.lanmerex.guide.group

import android.content.Intent
import mk.PreferenceStore
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.telegram.messenger.R

@RunWith(RobolectricTestRunner::class)
class EnterGroupGuideDialogTest {

    /** The dialog shows the image of the user's language; tapping it marks the click and opens the group link. */
    @Test
    @Config(qualifiers = "ru")
    fun tapOnTheImageOpensTheGroup() {
        val app = RuntimeEnvironment.getApplication()
        val dialog = EnterGroupGuideDialog(app)
        dialog.show()
        val image = dialog.findViewById<android.widget.ImageView>(R.id.pic_enter_group)
        assertEquals(R.drawable.enter_group_ru, shadowOf(image.drawable).createdFromResId)
        image.performClick()
        assertEquals(false, dialog.isShowing)
        assertEquals(true, PreferenceStore.preferences().getBoolean("already_click_dialog", false))
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, intent.action)
        assertEquals("https://t.me/example_group", intent.dataString)
    }
}
