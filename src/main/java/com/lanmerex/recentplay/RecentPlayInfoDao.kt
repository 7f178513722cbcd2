package com.lanmerex.recentplay

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface RecentPlayInfoDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(info: RecentPlayInfo)

    /** Newest first. */
    @Query("SELECT * FROM recent_play_info ORDER BY lastWatchTimeMs DESC LIMIT :limit OFFSET :offset")
    suspend fun getNormalDataByRangeAsync(limit: Int, offset: Int): List<RecentPlayInfo>

    @Query("SELECT * FROM recent_play_info WHERE isPlayFinished = 0 ORDER BY lastWatchTimeMs DESC LIMIT :limit OFFSET :offset")
    suspend fun getUnFinishDataByRangeAsync(limit: Int, offset: Int): List<RecentPlayInfo>

    @Query("UPDATE recent_play_info SET isDownloaded = :downloaded WHERE documentId = :documentId")
    fun updateDownloadState(documentId: Long, downloaded: Boolean)

    @Delete
    fun delete(list: List<RecentPlayInfo>)

    @Query("SELECT COUNT(*) FROM recent_play_info")
    fun getCount(): Int

    /** Drops the count rows watched longest ago. */
    @Query("DELETE FROM recent_play_info WHERE documentId IN (SELECT documentId FROM recent_play_info ORDER BY lastWatchTimeMs ASC LIMIT :count)")
    fun deleteOldest(count: Int)

    @Query("DELETE FROM recent_play_info")
    fun deleteAll()

    @Query("SELECT * FROM recent_play_info WHERE messageId = :messageId AND dialogId = :dialogId")
    fun queryByMsgId(messageId: Int, dialogId: Long): RecentPlayInfo?
}
