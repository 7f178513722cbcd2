package com.lanmerex.collect

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.telegram.messenger.MessageObject
import org.telegram.messenger.UserConfig
import org.telegram.tgnet.ConnectionsManager
import org.telegram.tgnet.TLRPC

@RunWith(RobolectricTestRunner::class)
class MessageCollectManagerTest {

    /** Saved media are forwarded from their chat into the account's own Saved Messages. */
    @Test
    fun mediaForwardedToSavedMessages() {
        UserConfig.getInstance(0).clientUserId = 100
        val chat = (1..3).map { TLRPC.Message().apply { id = it; dialog_id = -5; message = "m$it" } }
        ConnectionsManager.messages[0] = hashMapOf(-5L to ArrayList(chat))
        MessageCollectManager().saveMediaMessages(null, null, arrayListOf(MessageObject(0, chat[0], false), MessageObject(0, chat[2], false)))
        val deadline = System.currentTimeMillis() + 5000
        while (ConnectionsManager.messages[0]!![100L] == null && System.currentTimeMillis() < deadline) Thread.sleep(20)
        assertEquals(listOf("m1", "m3"), ConnectionsManager.messages[0]!![100L]!!.map { it.message })
    }
}
