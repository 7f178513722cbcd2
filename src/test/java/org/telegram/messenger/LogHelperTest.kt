package org.telegram.messenger

import backend.Backend
import com.lanmerex.config.UserConfig as LanmerexUserConfig
import com.lanmerex.tlog.TLog
import java.io.ByteArrayInputStream
import java.util.zip.ZipInputStream
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import service.BaseTranslationService
import testing.waitFor

@RunWith(RobolectricTestRunner::class)
class LogHelperTest {

    /**
     * The profile asks for the last hour's logs; on its log bit the host calls uploadLog, which
     * zips the mod's log file, uploads it under the user's log key and clears the window.
     */
    @Test
    fun requestedLogsAreUploadedAndTheWindowCleared() {
        val backend = Backend()
        System.setProperty(BaseTranslationService.URL_SETTING, backend.url("/"))
        val now = System.currentTimeMillis() / 1000
        backend.logInfo = JSONObject().put("collectLogSt", now - 3600).put("collectLogEt", now + 3600).put("withTgLog", false)
        UserConfig.selectedAccount = 3
        UserConfig.getInstance(3).clientUserId = 99
        TLog.d("LogHelperTest", "line to collect")
        val host = NotificationCenter.NotificationCenterDelegate { _, _, args ->
            if ((args[0] as Int) and 8 != 0) LogHelper.uploadLog(false)
        }
        NotificationCenter.getInstance(3).addObserver(host, NotificationCenter.userConfigUpdate)

        val config = LanmerexUserConfig.getInstance(3)
        config.release()
        waitFor { backend.uploads.isNotEmpty() && config.getLogState()?.collectLogSt == 0L }
        NotificationCenter.getInstance(3).removeObserver(host, NotificationCenter.userConfigUpdate)
        UserConfig.selectedAccount = 0
        backend.stop()
        val key = backend.uploads.keys.first()
        assertTrue(key, key.startsWith("log/99/logs-"))
        ZipInputStream(ByteArrayInputStream(backend.uploads[key])).use { zip ->
            assertTrue(zip.nextEntry!!.name.startsWith("lanmerex-log-"))
            assertTrue(zip.readBytes().decodeToString().contains("line to collect"))
        }
        assertEquals(0L, config.getLogState()?.collectLogEt)
    }
}
