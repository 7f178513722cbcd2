/*
 * Records video playback progress in the recent_play_info table and reads it back in pages.
 * Player-specific overloads read position and duration from a web-view player or a native player.
 * The non-suspending overloads launch those in a caller-given scope. Every save goes through
 * saveVideoInfo, which builds a RecentPlayInfo on the IO dispatcher, inserts it, and then trims
 * the table to 300 rows. The DAO getters fetch from the database provider on every access instead
 * of holding a reference.
 */
package com.lanmerex.recentplay

import com.lanmerex.channel.TimelineRoomDbProvider
import com.lanmerex.download.DownloadInfoDao
import com.lanmerex.mmkv.LanmerexSp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import org.telegram.messenger.MessageObject
import org.telegram.ui.Components.PhotoViewerWebView
import org.telegram.ui.Components.VideoPlayer

object RecentPlayManager {

    private val downloadDao: DownloadInfoDao
        get() {
            return TimelineRoomDbProvider.getDatabase().downloadInfoDao()
        }

    private val recentPlayDao: RecentPlayInfoDao
        get() {
            return TimelineRoomDbProvider.getDatabase().recentPlayInfoDao()
        }

    // 最近播放条目最大数量
    private const val DAO_ITEM_LIMIT = 300
    /**
     * This is a fraction compared with pos / duration. For a 60000 ms video, a stored position of
     * 59500 ms (about 0.9917) already counts as finished.
     */
    const val VIDEO_FINISHED_PERCENT = 0.99
    /**
     * When finished is true, the position is taken as the full duration, so the stored progress
     * becomes 1. A null message or a non-positive duration means nothing is saved.
     */
    suspend fun updateRecentPlayInfo(
        photoViewerWebView: PhotoViewerWebView,
        messageObject: MessageObject?,
        finished: Boolean
    ) {
        messageObject ?: return
        val pos = if (finished) {
            photoViewerWebView.getVideoDuration()
        } else {
            photoViewerWebView.getCurrentPosition()
        }
        val duration = photoViewerWebView.getVideoDuration().toLong()
        if (duration <= 0) {
            return
        }
        saveVideoInfo(messageObject, pos.toLong(), duration, finished)
    }

    /**
     * Same flow for the native player, whose position and duration are already Long.
     */
    suspend fun updateRecentPlayInfo(
        videoPlayer: VideoPlayer,
        messageObject: MessageObject?,
        finished: Boolean
    ) {
        messageObject ?: return
        val pos = if (finished) {
            videoPlayer.duration
        } else {
            videoPlayer.currentPosition
        }
        val duration = videoPlayer.duration
        if (duration <= 0) {
            return
        }
        saveVideoInfo(messageObject, pos, duration, finished)
    }

    /**
     * Fire-and-forget wrapper: with a null scope nothing is launched and the update is dropped.
     */
    fun updateRecentPlayInfo(
        photoViewerWebView: PhotoViewerWebView,
        messageObject: MessageObject?,
        finished: Boolean,
        scope: CoroutineScope?
    ) {
        scope?.launch {
            updateRecentPlayInfo(photoViewerWebView, messageObject, finished)
        }
    }

    fun updateRecentPlayInfo(
        videoPlayer: VideoPlayer,
        messageObject: MessageObject?,
        finished: Boolean,
        scope: CoroutineScope?
    ) {
        scope?.launch {
            updateRecentPlayInfo(videoPlayer, messageObject, finished)
        }
    }

    suspend fun saveVideoInfo(
        messageObject: MessageObject,
        pos: Long,
        duration: Long,
        isPlayFinished: Boolean
    ) {
        // When the global "is_open_no_history" flag is true, playback is not recorded at all.
        val isOpenHistory =
            LanmerexSp.getGlobalSp().getBoolean("is_open_no_history", false)
        if (isOpenHistory) {
            return
        }
        // Repeated here for direct callers. It keeps the progress division below from producing an
        // infinite or NaN value.
        if (duration <= 0) {
            return
        }
        withContext(Dispatchers.IO) {
            // A message without a document ends only this IO block, and nothing is saved.
            val document = messageObject.document ?: return@withContext
            // For example, pos 45000 with duration 60000 gives 0.75.
            val progress = (pos.toDouble() / duration).toFloat()
            val info = RecentPlayInfo(
                documentId = document.id,
                fileName = messageObject.fileName ?: "",
                fileSize = document.size,
                durationMs = duration,
                messageData = null,
                hash = document.access_hash.hashCode(),
                lastWatchTimeMs = System.currentTimeMillis(),
                messageId = messageObject.id,
                dialogId = messageObject.dialogId,
                curWatchPosMs = pos,
                progress = progress,
                isDownloaded = messageObject.mediaExists,
                isPlayFinished = isPlayFinished || progress >= VIDEO_FINISHED_PERCENT
            )
            // Insert and trim run in the same IO block, so the row limit is enforced right after
            // each save.
            recentPlayDao.insert(info)
            checkDaoLimit()
        }
    }

    /**
     * Cold flow that pages through history starting at loadPage. Each emission pairs a page with a
     * count: 1 for the first page, then the previous page's row count. For example, with pageSize
     * 20 and loadPage 0, offsets go 0, 20, 40. If the third query returns 7 rows, that page is
     * emitted and the loop stops.
     */
    fun getPlayHistoryList(
        loadPage: Int,
        pageSize: Int = 0
    ): Flow<RecentPlayResult> = flow {
        var curPage = loadPage
        var sizeCount = 1
        var isNextPage = true
        while (isNextPage) {
            val copyPage = curPage
            val offset = copyPage * pageSize
            val result =
                recentPlayDao.getNormalDataByRangeAsync(pageSize, offset)
            curPage = copyPage + 1
            if (result.size < pageSize || result.isEmpty()) {
                isNextPage = false
            }
            emit(
                RecentPlayResult(
                    sizeCount,
                    result
                )
            )
            sizeCount = result.size
        }
    }

    /**
     * Same paging as getPlayHistoryList, but over the query for unfinished videos only.
     */
    fun getPlayHistoryUnFinishedList(
        loadPage: Int,
        pageSize: Int = 0
    ): Flow<RecentPlayResult> = flow {
        var curPage = loadPage
        var sizeCount = 1
        var isNextPage = true
        while (isNextPage) {
            val copyPage = curPage
            val offset = copyPage * pageSize
            val result =
                recentPlayDao.getUnFinishDataByRangeAsync(pageSize, offset)
            curPage = copyPage + 1
            if (result.size < pageSize || result.isEmpty()) {
                isNextPage = false
            }
            emit(
                RecentPlayResult(
                    sizeCount, result
                )
            )
            sizeCount = result.size
        }
    }

    /**
     * Updates the downloaded flag of the row with this document id, on the IO dispatcher.
     */
    suspend fun updateVideoDownloadState(documentId: Long, downloaded: Boolean) {
        withContext(Dispatchers.IO) {
            recentPlayDao.updateDownloadState(documentId, downloaded)
        }
    }

    suspend fun deleteInfoList(
        removeDao: List<RecentPlayInfo>
    ) {
        withContext(Dispatchers.IO) {
            recentPlayDao.delete(removeDao)
        }
    }

    /**
     * Passes deleteOldest the number of rows above the limit, so 305 rows leads to
     * deleteOldest(5). Counts at or below 300 leave the table unchanged.
     */
    suspend fun checkDaoLimit() {
        withContext(Dispatchers.IO) {
            val count = recentPlayDao.getCount()
            if (count > DAO_ITEM_LIMIT) {
                recentPlayDao.deleteOldest(count - DAO_ITEM_LIMIT)
            }
        }
    }

    suspend fun deleteAllData() {
        withContext(Dispatchers.IO) {
            recentPlayDao.deleteAll()
        }
    }

    /**
     * Emits at most once, and emits nothing when no row matches the message and dialog pair.
     */
    fun queryInfoByMsgId(
        messageId: Int,
        dialogId: Long,
    ): Flow<RecentPlayInfo> = flow {
            recentPlayDao.queryByMsgId(messageId, dialogId)?.let { emit(it) }
        }
}
