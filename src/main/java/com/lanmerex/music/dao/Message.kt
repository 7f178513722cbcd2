package com.lanmerex.music.dao

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import org.telegram.messenger.MessageObject

@Entity(
    tableName = "message",
    primaryKeys = arrayOf("group_msg_id"),
    indices = [Index(value = ["group_msg_id"])]
)
data class Message(
    @ColumnInfo(name = "group_id")
    val groupId: Long,
    @ColumnInfo(name = "msg_id")
    val messageId: Int,
    @ColumnInfo(name = "message")
    val message: String?,
    @ColumnInfo(name = "group_msg_id")
    val groupMsgId: String,
    @ColumnInfo(name = "ct")
    var ct: Long = System.currentTimeMillis(),
) {
    companion object {
        /**
         * The key joins dialog id and message id as text; the string prefix makes + concatenate
         * instead of add, and the separator keeps dialog 12/message 345 apart from dialog
         * 123/message 45. ct takes the current time.
         */
        fun fromMessageObject(msgObj: MessageObject, message: String?): Message {
            return Message(
                msgObj.dialogId,
                msgObj.id,
                message,
                "" + msgObj.dialogId + "_" + msgObj.id
            )
        }
    }
}
