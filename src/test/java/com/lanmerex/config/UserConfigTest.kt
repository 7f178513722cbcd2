package com.lanmerex.config

import backend.Backend
import com.lanmerex.mydisk.FolderInfo
import java.io.File
import java.net.HttpURLConnection
import java.net.URL
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.telegram.messenger.NotificationCenter
import service.BaseTranslationService
import testing.waitFor

@RunWith(RobolectricTestRunner::class)
class UserConfigTest {

    private fun post(backend: Backend, path: String, body: String) {
        val connection = URL(backend.url(path)).openConnection() as HttpURLConnection
        connection.requestMethod = "POST"
        connection.doOutput = true
        connection.outputStream.use { it.write(body.toByteArray()) }
        assertEquals(200, connection.responseCode)
    }

    /**
     * release() fetches /user/profile (what the label screens stored), posts the changed parts and
     * writes user_config; another account of the same user reads that file back.
     */
    @Test
    fun profileIsFetchedSavedAndReloaded() {
        val backend = Backend()
        System.setProperty(BaseTranslationService.URL_SETTING, backend.url("/"))
        post(backend, "/user/set_ban_unit", """{"banType":1,"unit":{"id":5,"unitToken":9,"name":"Spam","unitType":1}}""")
        post(backend, "/user/set_unit_remark", """{"remarkInfo":{"id":42,"remarkName":"Bob"}}""")
        org.telegram.messenger.UserConfig.getInstance(1).clientUserId = 77
        org.telegram.messenger.UserConfig.getInstance(2).clientUserId = 77
        val codes = ArrayList<Int>()
        val remarked = ArrayList<Any>()
        NotificationCenter.getInstance(1).addObserver({ _, _, args -> codes.add(args[0] as Int) }, NotificationCenter.userConfigUpdate)
        NotificationCenter.getInstance(1).addObserver({ _, _, args -> remarked.add(args[0]) }, NotificationCenter.remarkDataNotify)

        val config = UserConfig.getInstance(1)
        config.release()
        waitFor { codes.isNotEmpty() && remarked.isNotEmpty() }
        backend.stop()
        assertEquals(2, codes[0] and 2)
        assertEquals(listOf(42L), remarked[0])
        assertEquals("Spam", config.findBannedByType(1)?.bannedUnitList?.first()?.name)
        assertEquals("Bob", config.getRemarkName(42))

        config.setMusic(UserConfig.MusicSt(listOf(FolderInfo(fid = "f1", name = "Mix"))))
        assertEquals(4, codes.last())
        val file = File(org.telegram.messenger.UserConfig.getInstance(1).userFileRootDir, "user_config")
        waitFor { file.exists() && file.readText().contains("Mix") }
        val reloaded = UserConfig.getInstance(2)
        waitFor { reloaded.getMusicState() != null }
        assertEquals("Mix", reloaded.getMusicState()?.musicList?.first()?.name)
        assertEquals("Spam", reloaded.findBannedByType(1)?.bannedUnitList?.first()?.name)
    }
}
