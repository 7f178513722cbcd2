package com.lanmerex.TmExApp.feature.tg

import backend.Backend
import com.lanmerex.TmExApp.api.bot.data.BotAuthInfo
import com.lanmerex.TmExApp.api.bot.data.BotAuthLocalInfo
import com.lanmerex.TmExApp.api.bot.data.BotInfo
import json.JsonUtils
import mk.PreferenceStore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.telegram.messenger.UserConfig
import org.telegram.tgnet.TLRPC
import service.BaseTranslationService

@RunWith(RobolectricTestRunner::class)
class AuthServerTest {

    /** A stored token is used while young; an expired one is dropped from preferences. */
    @Test
    fun tokenValidity() {
        val now = System.currentTimeMillis() / 1000
        val prefs = PreferenceStore.preferences()
        val fresh = BotAuthLocalInfo("t1", BotAuthInfo(null, null, null), 5L, now - 10, 600)
        val old = BotAuthLocalInfo("t2", BotAuthInfo(null, null, null), 5L, now - 700, 600)
        prefs.edit().putString("1_6075252249", JsonUtils.toJson(fresh)).putString("2_6075252249", JsonUtils.toJson(old)).commit()
        assertEquals("t1", AuthServer.getAuthInfo(1)?.token)
        assertNull(AuthServer.getAuthInfo(2))
        assertFalse(prefs.contains("2_6075252249"))
        AuthServer.errorAuthInfo(1)
        assertNull(AuthServer.getAuthInfo(1))
        AuthServer.debugUpdateBotInfo(BotInfo(9L, "OtherBot"))
        assertEquals("OtherBot", JsonUtils.fromJson(prefs.getString("bot_local_info", ""), BotInfo::class.java).botName)
        AuthServer.clearBotInfo()
        assertEquals(7113544099L, AuthServer.getBotInfo().botId)
    }

    /** Signed in, the current bot's web-app data buys a token kept with the lifetime it carries; signed out, there is none. */
    @Test
    fun loadsTokenFromTheBotsWebApp() {
        val backend = Backend()
        System.setProperty(BaseTranslationService.URL_SETTING, backend.url("/"))
        UserConfig.getInstance(0).currentUser = null
        AuthServer.clearAuthInfo(0)
        assertThrows(IllegalStateException::class.java) { AuthServer.verification(0) }
        UserConfig.getInstance(0).currentUser = TLRPC.User().apply { id = 100; first_name = "Owner" }
        AuthServer.verification(0)
        backend.stop()
        val info = AuthServer.getAuthInfo(0)!!
        assertEquals(listOf(100L, 7113544099L), listOf(info.oriBotAuthData?.userInfo?.id, info.oriBotAuthData?.botInfo?.id))
        assertEquals(604800L, info.validityPeriod)
    }
}
