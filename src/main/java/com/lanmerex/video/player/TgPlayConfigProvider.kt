package com.lanmerex.video.player

import android.net.Uri
import android.view.ViewGroup
import com.lanmerex.video.VideoConfigProvider
import com.lanmerex.video.VideoSettingFragment
import java.io.File
import java.net.URLEncoder
import org.telegram.messenger.DialogObject
import org.telegram.messenger.FileLoader
import org.telegram.messenger.MessageObject
import org.telegram.messenger.SharedConfig
import org.telegram.messenger.UserConfig
import org.telegram.messenger.Utilities
import videoplayer.PlayConfigProvider
import videoplayer.PlayerConfig

open class TgPlayConfigProvider : PlayConfigProvider {

    companion object {

        /**
         * Returns null when no local file exists and streaming is not possible, or when building
         * the streaming URI throws.
         */
        fun resolveUri(messageObject: MessageObject): Uri? {
            var uri: Uri? = null
            var path: File? = null
            // An attach path that is set but whose file is missing falls through to the loader's
            // path.
            if (messageObject.messageOwner.attachPath != null && messageObject.messageOwner.attachPath.length > 0) {
                path = File(messageObject.messageOwner.attachPath)
                if (!path.exists()) {
                    path = null
                }
            }
            if (path == null) {
                path = FileLoader.getInstance(UserConfig.selectedAccount).getPathToMessage(messageObject.messageOwner)
                if (!path.exists()) {
                    // 本地文件不存在时，尝试使用流式播放地址
                    if (SharedConfig.streamMedia && !DialogObject.isEncryptedDialog(messageObject.getDialogId()) && messageObject.isVideo) {
                        if (messageObject.canStreamVideo()) {
                            try {
                                val fileReference = FileLoader.getInstance(messageObject.currentAccount).getFileReference(messageObject)
                                val document = messageObject.document
                                // The MIME type and the file name are URL-encoded. The file
                                // reference bytes are sent as hex, and an empty array is used when
                                // they are null.
                                val params = "?account=" + messageObject.currentAccount +
                                        "&id=" + document.id +
                                        "&hash=" + document.access_hash +
                                        "&dc=" + document.dc_id +
                                        "&size=" + document.size +
                                        "&mime=" + URLEncoder.encode(document.mime_type, "UTF-8") +
                                        "&rid=" + fileReference +
                                        "&name=" + URLEncoder.encode(FileLoader.getDocumentFileName(document), "UTF-8") +
                                        "&reference=" + Utilities.bytesToHex(document.file_reference ?: byteArrayOf())
                                uri = Uri.parse("tg://" + messageObject.getFileName() + params)
                            } catch (e: Exception) {
                                uri = null
                            }

                        }
                    }
                    // Cleared so the missing file is not turned into a file URI below.
                    path = null
                } else {
                    uri = null
                }
            }

            // A local file URI is used only when no streaming URI was built.
            if (path != null && uri == null) {
                uri = Uri.fromFile(path)
            }
            if (uri == null) return null
            return uri

        }
    }

    override fun getPlayConfig(container: ViewGroup?, messageObject: MessageObject, autoPlay: Boolean, needSeek: Boolean): PlayerConfig {
        val mute = VideoConfigProvider.instance.mute()
        val looper = VideoSettingFragment.videoPlayModelLooper()
        // Becomes a null source when nothing could be resolved.
        val source = resolveUri(messageObject)?.toString()
        val pos = getSeekTime(messageObject, needSeek)

        return PlayerConfig(autoPlay, looper, source, container, mute, messageObject, pos)
    }

    protected fun getSeekTime(messageObject: MessageObject, needSeek: Boolean): Long {
        // Reads from the selected account's manager, and returns 0 when seeking is off or nothing
        // was saved.
        return if (needSeek) FeedVideoManager.currentAccountInstance.getPlayPos(messageObject) else 0
    }

}
