package com.lanmerex.video

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.telegram.messenger.MessagesController
import org.telegram.messenger.NotificationCenter
import org.telegram.ui.Components.ForegroundDetector
import org.telegram.ui.LaunchActivity

@RunWith(RobolectricTestRunner::class)
class VideoConfigProviderTest {

    /** Mute starts on, is kept and announced when saved; going to the background stops play. */
    @Test
    fun muteIsSavedAndAnnouncedAndBackgroundStopsPlay() {
        val provider = VideoConfigProvider.instance
        // the provider outlives earlier tests' applications: a detector of this one tells it too
        ForegroundDetector(RuntimeEnvironment.getApplication()).addListener(provider)
        val launch = Robolectric.buildActivity(LaunchActivity::class.java).setup()
        assertTrue(provider.mute())
        var posts = 0
        NotificationCenter.getGlobalInstance().addObserver({ _, _, _ -> posts++ }, NotificationCenter.voiceMuteChange)

        provider.setMute(false)
        assertTrue(provider.mute(true))
        provider.setMute(false, true)
        assertFalse(provider.mute(true))
        assertFalse(MessagesController.getGlobalMainSettings().getBoolean("mute", true))
        assertEquals(1, posts)

        assertTrue(provider.allowPlay)
        launch.pause().stop()
        assertFalse(provider.allowPlay)
    }
}
