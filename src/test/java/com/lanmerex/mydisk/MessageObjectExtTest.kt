package com.lanmerex.mydisk

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.telegram.messenger.MessageObject
import org.telegram.messenger.MessagesController
import org.telegram.messenger.UserConfig
import org.telegram.tgnet.TLRPC
import org.telegram.ui.ChatActivity
import org.telegram.ui.ActionBar.BaseFragment

@RunWith(RobolectricTestRunner::class)
class MessageObjectExtTest {

    /** A track from a user becomes a disk file and back; its original opens in the chat. */
    @Test
    fun messageToFileAndBackAndToOriginal() {
        UserConfig.getInstance(0).clientUserId = 9301
        MessagesController.getInstance(0).users[88L] = TLRPC.User().apply { id = 88; first_name = "Tunes"; access_hash = 5 }
        val audio = TLRPC.TL_documentAttributeAudio().apply { title = "Song"; performer = "Band" }
        val document = TLRPC.TL_document().apply { id = 701; dc_id = 4; mime_type = "audio/mpeg"; attributes.add(audio) }
        val message = TLRPC.Message().apply { id = 12; dialog_id = 88; media = TLRPC.MessageMedia().also { it.document = document } }
        val messageObject = MessageObject(0, message, false, false)

        val file = messageObject.covertMsgToFileInfo(true)
        assertEquals(listOf("Song", "Band", "Tunes", "", DiskType.MUSIC.value, 5L),
            listOf(file.title, file.description, file.author, file.link, file.msgType, file.unitToken))
        file.buildMessageObject()
        val back = file.messageObject!!
        assertEquals(listOf(701L, 4, "4_701.mpeg"), listOf(back.getDocumentId(), back.getDcid(), back.getAttachFileName()))

        var opened: ChatActivity? = null
        val from = object : ChatActivity(null) {
            override fun presentFragment(fragment: BaseFragment) {
                opened = fragment as ChatActivity
            }
        }
        back.toOrigMsg(from)
        assertEquals(listOf<Any>(88L, 12), opened!!.arguments.let { listOf(it.getLong("user_id"), it.getInt("message_id")) })
    }

    /** A message of a group that moved to a channel opens that channel. */
    @Test
    fun migratedGroupOpensItsChannel() {
        MessagesController.getInstance(0).chats[7L] = TLRPC.Chat().apply { id = 7; migrated_to = TLRPC.InputChannel().apply { channel_id = 70 } }
        var opened: ChatActivity? = null
        val from = object : ChatActivity(null) {
            override fun presentFragment(fragment: BaseFragment) {
                opened = fragment as ChatActivity
            }
        }
        MessageObject(0, TLRPC.Message().apply { id = 3; dialog_id = -7 }, false, false).toOrigMsg(from)
        assertEquals(70L, opened!!.arguments.getLong("chat_id"))
    }
}
