package com.lanmerex.debug

import android.os.Process
import android.view.View
import android.widget.TextView
import com.lanmerex.config.UserConfig
import com.lanmerex.language.TranslateServer
import com.lanmerex.mmkv.LanmerexSp
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowProcess
import org.telegram.messenger.R
import org.telegram.ui.ActionBar.Theme
import org.telegram.ui.LaunchActivity
import testing.waitFor

@RunWith(RobolectricTestRunner::class)
class DebugActivityTest {

    /** The buttons switch the translator, make a playlist, cycle the theme, and clear the music (then restart). */
    @Test
    fun actions() {
        Robolectric.buildActivity(LaunchActivity::class.java).setup()
        val activity = Robolectric.buildActivity(DebugActivity::class.java).setup().get()
        val custom = TranslateServer.USE_CUSTOM
        activity.findViewById<TextView>(R.id.btn_translate_provider).performClick()
        assertEquals(!custom, TranslateServer.USE_CUSTOM)
        assertEquals(if (custom) "Translation provided by TG" else "Translation provided by G Project",
            activity.findViewById<TextView>(R.id.btn_translate_provider).text.toString())

        activity.findViewById<TextView>(R.id.btn_translate_provider).performClick()

        val playlists = UserConfig.getInstance().getMusicState()?.musicList?.size ?: 0
        activity.findViewById<TextView>(R.id.create_test_playlist).performClick()
        waitFor { activity.findViewById<TextView>(R.id.tips).text.contains("Creating an own playlist succeeded") }
        assertEquals(playlists + 1, UserConfig.getInstance().getMusicState()?.musicList?.size)

        activity.findViewById<View>(R.id.theme_auto_switch).performClick()
        ShadowLooper.idleMainLooper()
        assertEquals("Arctic Blue", Theme.getActiveTheme().key)
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS)
        assertEquals("Dark Blue", Theme.getActiveTheme().key)
        activity.findViewById<View>(R.id.theme_auto_switch).performClick()

        activity.findViewById<TextView>(R.id.clear_music_provider).performClick()
        assertNull(UserConfig.getInstance().getMusicState()?.musicList)
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS)
        assertTrue(ShadowProcess.wasKilled(Process.myPid()))
    }

    /** A scale that is not a number is ignored instead of stopping the app. */
    @Test
    fun nonNumericScaleIgnored() {
        Robolectric.buildActivity(LaunchActivity::class.java).setup()
        val activity = Robolectric.buildActivity(DebugActivity::class.java).setup().get()
        activity.findViewById<TextView>(R.id.set_auto_size_scale).text = "big"
        activity.findViewById<View>(R.id.confirm_autosize).performClick()
        assertFalse(LanmerexSp.getGlobalSp().contains("scale_sp_key"))
    }
}
