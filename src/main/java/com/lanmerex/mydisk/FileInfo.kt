/*
 * Describes one stored file entry and lazily rebuilds a MessageObject from its Base64 data field.
 * buildMessageObject decodes data, passes the bytes to MessageDataCodec.codec.toFileOwner and
 * creates the object under a lock. buildMessageObjectDownload then looks the document id up in the
 * download database to set isDownload. Two entries count as equal by fid alone.
 */
package com.lanmerex.mydisk

import com.lanmerex.bean.ImgSt
import com.lanmerex.channel.TimelineRoomDbProvider
import com.lanmerex.download.MessageDataCodec
import java.util.Base64
import org.telegram.messenger.MessageObject
import org.telegram.messenger.UserConfig

data class FileInfo(
    val fid:String?="",
    val msgId:Int,
    val groupId:Long,
    val unitToken:Long,
    val title:String,
    val imgUrl:ImgSt?,
    val description:String,
    val filename:String,
    val link:String,
    val author:String?,
    var data:String?,
    val msgType:Int=0,
    val ct:Long?,
    val stat:Int=0,
    val sortIdx:Long=0
){
    @Transient
    var isDownload:Boolean = false
    @Transient
    var messageObject: MessageObject?=null

    // Builds the message object once from the encoded data; force only refreshes the download state
    fun buildMessageObject(force:Boolean=false){
        // The fast path avoids locking once the object exists, and a later call with force only
        // rechecks the download state.
        if (messageObject!=null){
            if (force){
                buildMessageObjectDownload()
            }
            return
        }
        synchronized(this){
            // This second check inside the lock stops two racing callers from both building the
            // object.
            if (messageObject!=null){
                return@synchronized
            }
            // A null data, bad Base64 or codec failure is swallowed here, leaving messageObject
            // null so a later call retries.
            runCatching {
                messageObject=MessageObject(UserConfig.selectedAccount,MessageDataCodec.codec.toFileOwner(Base64.getDecoder().decode(data!!)), null, false, false)
                buildMessageObjectDownload()
            }
        }
    }
    fun buildMessageObjectDownload(){
        runCatching {
            if (messageObject==null){
                isDownload=false
                return@runCatching
            }
            // A missing document id falls back to 0 for the lookup.
            val fileId= messageObject?.getDocumentId()?:0L
            val downloadInfo= TimelineRoomDbProvider.getDatabase().downloadInfoDao().queryByDocumentId(fileId)
            isDownload=downloadInfo?.isDownloaded()?:false
        }.onFailure {
            isDownload=false
        }
    }

    /**
     * All fields other than fid are ignored, so an entry with a changed title or link still
     * matches its older copy.
     */
    override fun equals(other: Any?): Boolean {
        if (other !is FileInfo)return false
        return other.fid==fid
    }

    override fun hashCode(): Int {
        return fid?.hashCode()?:super.hashCode()
    }
}
