package com.lanmerex.config

import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.telegram.messenger.BuildVars
import org.telegram.messenger.UserConfig
import testing.fetchAppConfig

@RunWith(RobolectricTestRunner::class)
class AppConfigTest {

    /** A fetch asks the backend with the app id and keeps the answer in memory and in app_config. */
    @Test
    fun fetchKeepsTheConfig() {
        fetchAppConfig()
        assertEquals(BuildVars.APP_ID, AppConfig.instance.getBaseConf2()?.appid)
        assertEquals("Correction", AppConfig.instance.getSupportTranslator(3, 2)?.display)
        assertEquals(9, AppConfig.instance.getSupportTranslator(9, 2)?.id)
        assertTrue(File(UserConfig.getFileRootDir(), "app_config").readText().contains("0123456789abcdef"))
    }
}
