package com.lanmerex.music.dao

import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.telegram.messenger.MessageObject
import org.telegram.tgnet.TLRPC

@RunWith(RobolectricTestRunner::class)
class MessageTest {

    /** Dialog 12/message 345 and dialog 123/message 45 are different rows. */
    @Test
    fun keysOfDifferentMessagesDiffer() {
        fun message(dialog: Long, id: Int) = MessageObject(0, TLRPC.Message().apply { this.id = id; dialog_id = dialog }, false)
        assertNotEquals(
            Message.fromMessageObject(message(12, 345), null).groupMsgId,
            Message.fromMessageObject(message(123, 45), null).groupMsgId
        )
    }
}
