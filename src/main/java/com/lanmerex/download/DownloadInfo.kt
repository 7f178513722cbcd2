/*
 * Room entity for one download entry keyed by documentId. Construction builds a transient
 * MessageObject, either from the stored messageData bytes or by looking the message up by mid and
 * dialogId. The status and type queries combine that object with the stored state and fileMime.
 * Fields marked @Ignore are never persisted.
 */
package com.lanmerex.download

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import androidx.room.TypeConverters
import org.telegram.messenger.MessageObject
import org.telegram.messenger.UserConfig

@Entity(tableName = "download_info")
@TypeConverters(MessageDataCodec::class)
data class DownloadInfo(

    @PrimaryKey val documentId: Long,

    val fileName: String,
    var filePath: String,
    var fileSize: Long,
    var fileMime: String,
    var duration: Long,
    @ColumnInfo(typeAffinity = ColumnInfo.BLOB) val messageData: ByteArray?,

    val hash: Int,
    var state: Int,
    val date: Long,
    var watchTime: Long,
    val mid: Int,
    val dialogId: Long
) {

    @Ignore
    var messageObject: MessageObject? = null;

    @Ignore
    var currentDownloadedSize: Long = 0;

    @Ignore
    var currentSpeed: Long = 0;

    /**
     * Runs on every construction, including rows loaded by Room; any exception leaves
     * messageObject null.
     */
    init {
        try {
            messageObject = if (messageData != null) {
                val fileOwner = MessageDataCodec.toFileOwner(messageData);
                MessageObject(UserConfig.selectedAccount, fileOwner, false, false);
            } else {
                val message = MessageLookup.findMessage(mid, dialogId);
                MessageObject(UserConfig.selectedAccount, message, false, false);
            }
        } catch (e: Exception) {
            messageObject = null
        }
    }

    /**
     * State 0 gives 1 while the shared manager reports this message as downloading, and 0
     * otherwise; any other state, including 1, gives 2.
     */
    fun downloadState(): Int {
        return if (state == 0) {
            if (isDownloading()) 1 else 0
        } else {
            2
        }
    }

    /**
     * False whenever messageObject is null.
     */
    fun isDownloading(): Boolean {
        return messageObject?.let { messageObject ->
            LanmerexDownloadManager.currentAccountInstance.isDownloading(messageObject)
        } ?: false
    }

    /**
     * TYPE_PHOTO = 1
     * TYPE_VIDEO = 2
     * TYPE_FILE = 3
     * TYPE_PDF = 4
     * TYPE_TXT = 5
     * TYPE_AUDIO = 6
     * TYPE_VOICE = 7
     * TYPE_PPT = 8
     * anything else = 0
     */
    fun mediaType(byMime: Boolean = false): Int {
        // Music and voice take priority whatever byMime is. For video, byMime true checks
        // fileMime, so a non-GIF "video/mp4" entry gives 2; with byMime false, the message's video
        // or round-video flags decide.
        messageObject?.let {
            if (it.isMusic) {
                return 6
            } else if (it.isVoice) {
                return 7
            } else if ((byMime && !it.isNewGif && fileMime.contains("video")) || (!byMime && (it.isVideo || it.isRoundVideo))) {
                return 2;
            }
        }
        // The remaining cases match fileMime exactly, so these branches still work when
        // messageObject is null.
        return when {
            (byMime && fileMime.contains("image")) || (!byMime && messageObject?.type == MessageObject.TYPE_PHOTO) -> {
                1
            }

            fileMime == "application/vnd.ms-excel" || fileMime == "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet" -> {
                3
            }

            fileMime == "application/pdf" -> {
                4
            }

            fileMime == "text/plain" -> {
                5
            }

            fileMime == "application/vnd.ms-powerpoint" || fileMime == "application/vnd.openxmlformats-officedocument.presentationml.presentation" -> {
                8
            }

            else -> {
                0
            }
        }
    }

    fun isDownloaded(): Boolean {
        return state == 1;
    }

    /**
     * Equality uses only documentId and replaces the data-class versions, so the mutable fields
     * and the byte array do not affect set or map lookups; hashCode matches.
     */
    override fun equals(other: Any?): Boolean {
        return if (this === other) {
            true
        } else {
            if (other is DownloadInfo) {
                documentId == other.documentId
            } else {
                false
            }
        }
    }

    override fun hashCode(): Int {
        return documentId.hashCode()
    }


}
