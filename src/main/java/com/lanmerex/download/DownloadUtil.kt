package com.lanmerex.download

import android.media.MediaMetadataRetriever

object DownloadUtil {

    /**
     * The video's duration in seconds read from its metadata; 0 when it is unreadable.
     */
    @JvmStatic
    fun getDurationOfVideoFromMetaData(path: String): Int {
        val retriever = MediaMetadataRetriever()
        return try {
            retriever.setDataSource(path)
            ((retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)?.toLong() ?: 0L) / 1000).toInt()
        } catch (e: RuntimeException) {
            0
        } finally {
            retriever.release()
        }
    }
}
