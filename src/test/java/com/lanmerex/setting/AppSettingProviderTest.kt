package com.lanmerex.setting

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.telegram.messenger.AndroidUtilities

@RunWith(RobolectricTestRunner::class)
class AppSettingProviderTest {

    /** Toggles keep their defaults until set; the sticker size reads clamped; HQ photos set photoSize. */
    @Test
    fun togglesAreKept() {
        val settings = AppSettingProvider.instance
        assertTrue(settings.disableCameraPreview)
        settings.disableCameraPreview = false
        assertFalse(settings.disableCameraPreview)
        settings.stickerSize = 5
        assertEquals(2, settings.stickerSize)
        settings.stickerSize = 1
        assertEquals(0.5f, settings.stickerScaleFactor)
        settings.isOpenHighQuality = true
        assertEquals(AppSettingProvider.PIC_HIGH_SIZE, AndroidUtilities.photoSize)
        assertTrue(settings.isOpenHighQuality)
    }
}
