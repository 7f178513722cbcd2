package com.lanmerex.bean

import android.text.Spanned
import android.text.style.URLSpan
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.telegram.messenger.MessagesController
import org.telegram.messenger.UserConfig
import org.telegram.tgnet.TLRPC

@RunWith(RobolectricTestRunner::class)
class MessageObjectV2Test {

    private fun message(id: Int, text: String, media: TLRPC.MessageMedia? = null) = TLRPC.Message().apply {
        this.id = id
        message = text
        this.media = media
        peer_id = TLRPC.TL_peerChannel().apply { channel_id = 50 }
        from_id = TLRPC.TL_peerUser().apply { user_id = 7 }
    }

    /** The shown sender: a forward saved into one's own chat shows its author; otherwise the sender. */
    @Test
    fun sender() {
        UserConfig.getInstance(0).clientUserId = 100
        val author = TLRPC.User().apply { id = 7; first_name = "Ann" }
        val channel = TLRPC.Chat().apply { id = 60; title = "News" }
        MessagesController.getInstance(0).users[7L] = author
        MessagesController.getInstance(0).chats[60L] = channel

        assertSame(author, MessageObjectV2(0, message(1, "hi")).currentUser)
        val saved = message(2, "fwd").apply {
            dialog_id = 100
            fwd_from = TLRPC.MessageFwdHeader().apply { from_id = TLRPC.TL_peerChannel().apply { channel_id = 60 } }
        }
        val v2 = MessageObjectV2(0, saved)
        assertSame(channel, v2.currentChat)
        assertNull(v2.currentUser)
        val named = message(3, "fwd").apply {
            dialog_id = 100
            fwd_from = TLRPC.MessageFwdHeader().apply { from_name = "Hidden Bob" }
        }
        assertEquals("Hidden Bob", MessageObjectV2(0, named).currentUser!!.first_name)
    }

    /** Text shows its own text without hashtag links; an album shows only its single caption; stickers none. */
    @Test
    fun captions() {
        val text = message(1, "see #tag at 0:30").apply {
            entities.add(TLRPC.TL_messageEntityHashtag().apply { offset = 4; length = 4 })
            replyMessage = message(9, "clip", TLRPC.MessageMedia().apply {
                document = TLRPC.Document().apply {
                    mime_type = "video/mp4"
                    attributes.add(TLRPC.TL_documentAttributeVideo().apply { duration = 60.0 })
                }
            })
        }
        val shown = MessageObjectV2(0, text).getShowContent()!!
        val links = (shown.first as Spanned).getSpans(0, shown.first!!.length, URLSpan::class.java)
        assertEquals(listOf("video?30"), links.map { it.url })

        val head = MessageObjectV2(0, message(2, "", TLRPC.TL_messageMediaPhoto()))
        val first = MessageObjectV2(0, message(3, "first", TLRPC.TL_messageMediaPhoto()))
        val second = MessageObjectV2(0, message(4, "", TLRPC.TL_messageMediaPhoto()))
        head.groupList = listOf(head, first, second)
        val album = head.getShowContent()!!
        assertEquals("first", album.first.toString())
        assertSame(first, album.second)
        second.caption = "second"
        assertNull(head.getShowContent())

        val sticker = TLRPC.MessageMedia().apply { document = TLRPC.Document().apply { mime_type = "image/webp" } }
        assertNull(MessageObjectV2(0, message(5, "x", sticker)).getShowContent())
    }

    /** A message marked translated before its translation arrives shows its own text. */
    @Test
    fun translatedWithoutTranslation() {
        val v2 = MessageObjectV2(0, message(6, "hello"))
        v2.translated = true
        v2.generateCaption()
        assertEquals("hello", v2.getShowContent()!!.first.toString())
    }
}
