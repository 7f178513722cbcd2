/*
 * Room row for one played video, keyed by document id. It holds size, duration, last watch time
 * and position, progress fraction, and download and finish flags. On construction it rebuilds a
 * MessageObject for playback, either from the stored bytes or by looking the message up, and seeds
 * its seek point from progress.
 */
package com.lanmerex.recentplay

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import com.lanmerex.download.MessageDataCodec
import com.lanmerex.download.MessageLookup
import org.telegram.messenger.MessageObject
import org.telegram.messenger.UserConfig

@Entity(tableName = "recent_play_info")
data class RecentPlayInfo(
    // 文件唯一ID
    @PrimaryKey
    val documentId: Long,
    // 文件名称
    val fileName: String,
    // 文件大小
    var fileSize: Long,
    // 播放时长
    var durationMs: Long,
    @ColumnInfo(typeAffinity = ColumnInfo.BLOB)
    val messageData: ByteArray?,
    // 文件Hash
    val hash: Int,
    // 最近观看时间
    var lastWatchTimeMs: Long,
    val messageId: Int,
    val dialogId: Long,
    // 当前播放进度
    var curWatchPosMs: Long,
    // 播放进度百分比
    var progress: Float = 0F,
    // 视频是否下载完成
    var isDownloaded: Boolean,
    // 播放是否完成
    var isPlayFinished: Boolean

) {

    @Ignore
    var messageObject : MessageObject? = null
    /**
     * Runs on every construction. Rows saved by RecentPlayManager pass null messageData, so they
     * take the lookup branch. If neither branch yields a message, messageObject stays null and no
     * seek point is set.
     */
    init {
        // 优先从序列化数据还原消息，否则按消息ID查找
        if (messageData != null) {
            val msg = MessageDataCodec.toFileOwner(messageData)
            if (msg != null) {
                messageObject = MessageObject(UserConfig.selectedAccount, msg, false, false)
            }
        } else {
            val msg = MessageLookup.findMessage(messageId, dialogId)
            if (msg != null) {
                messageObject = MessageObject(UserConfig.selectedAccount, msg, false, false)
            }
        }
        // progress is a 0..1 fraction, for example 0.75 for 45 s watched of a 60 s video.
        messageObject?.forceSeekTo = progress
    }

    /**
     * Equality uses the document id alone, matching the primary key, so two entries for the same
     * video at different positions compare equal. A generated data-class equals would also compare
     * messageData by array reference.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || other !is RecentPlayInfo) return false
        return documentId == other.documentId
    }

    override fun hashCode(): Int {
        return documentId.hashCode()
    }

}
