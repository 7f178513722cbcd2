/*
 * Room data-access interface for the feed_video_data table, written in suspend form: each method
 * takes a Continuation and returns Object, so Kotlin callers suspend until the result arrives. A
 * video row is found by its channelId plus message id mid. The two filtered queries draw a random
 * feed sample, and the other methods insert, update, count or list rows by watch state, date or
 * size.
 */
package com.lanmerex.feed;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import java.util.List;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

@Dao
public interface FeedVideoDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    Object insertOrUpdate(FeedVideoData feedVideoData, Continuation<? super Unit> continuation);

    /**
     * Uses the default ABORT strategy, so inserting an existing key fails, unlike insertOrUpdate
     * and insertAll, which both replace the row.
     */
    @Insert
    Object insert(FeedVideoData feedVideoData, Continuation<? super Unit> continuation);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    Object insertOrUpdateAll(List<FeedVideoData> feedVideoDataList, Continuation<? super Unit> continuation);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    Object insertAll(List<FeedVideoData> feedVideoDataList, Continuation<? super Unit> continuation);

    /**
     * Update matches rows by the entity's primary key, and objects with no stored row are skipped.
     */
    @Update
    Object updateAll(List<FeedVideoData> feedVideoDataList, Continuation<? super Unit> continuation);

    @Update
    Object updateFeedVideo(FeedVideoData feedVideoData, Continuation<? super Unit> continuation);

    /**
     * Returns at most limit random rows that match every clause. The durations range is inclusive
     * at both ends and date is capped at dateLimit. When filterLargeFiles is false, Room binds 0,
     * so the size clause always passes; when it is true, only sizes up to 1048576000 (524288000 *
     * 2) remain. An empty channelList matches no rows.
     */
    @Query("SELECT * FROM feed_video_data WHERE (channelId IN (:channelList)) AND (date <= :dateLimit) AND (isVertical = :isVertical) AND isWatched = :isWatched AND (durations >= :startTime AND durations <= :endTime) AND (:filterLargeFiles = 0 OR size <= 524288000 * 2) ORDER BY RANDOM() LIMIT :limit")
    Object getFilteredVideos(
            List<Long> channelList,
            int dateLimit,
            boolean isVertical,
            boolean isWatched,
            int startTime,
            int endTime,
            boolean filterLargeFiles,
            int limit,
            Continuation<? super List<FeedVideoData>> continuation
    );

    /**
     * Same as getFilteredVideos but without the isVertical clause, so both orientations qualify.
     */
    @Query("SELECT * FROM feed_video_data WHERE (channelId IN (:channelList)) AND (date <= :dateLimit) AND isWatched = :isWatched AND (durations >= :startTime AND durations <= :endTime) AND (:filterLargeFiles = 0 OR size <= 524288000 * 2) ORDER BY RANDOM() LIMIT :limit")
    Object getFilteredVideosNoFilterVertical(
            List<Long> channelList,
            int dateLimit,
            boolean isWatched,
            int startTime,
            int endTime,
            boolean filterLargeFiles,
            int limit,
            Continuation<? super List<FeedVideoData>> continuation
    );

    @Query("DELETE FROM feed_video_data WHERE channelId = :groupId AND mid = :msgId")
    Object deleteVideoItem(long groupId, int msgId, Continuation<? super Unit> continuation);

    @Query("SELECT * FROM feed_video_data WHERE channelId = :groupId AND mid = :msgId")
    Object queryVideoItem(long groupId, int msgId, Continuation<? super FeedVideoData> continuation);

    @Query("SELECT * FROM feed_video_data WHERE channelId = :groupId AND mid IN (:msgIds)")
    Object queryVideoItems(long groupId, List<Integer> msgIds, Continuation<? super List<FeedVideoData>> continuation);

    @Query("SELECT COUNT(*) FROM feed_video_data")
    Object count(Continuation<? super Integer> continuation);

    @Query("SELECT * FROM feed_video_data WHERE isWatched = 1")
    Object getWatchedItems(Continuation<? super List<FeedVideoData>> continuation);


    @Query("SELECT COUNT(*) FROM feed_video_data WHERE channelId = :channelId")
    Object getVideoCountByChannelId(long channelId, Continuation<? super Integer> continuation);

    @Query("SELECT COUNT(*) FROM feed_video_data WHERE channelId IN (:channelList)")
    Object getVideoCountByChannelIds(List<Long> channelList, Continuation<? super Integer> continuation);

    /**
     * Gives the oldest date across all rows and resolves to null when the table is empty.
     */
    @Query("SELECT date FROM feed_video_data ORDER BY date ASC LIMIT 1")
    Object getMinDate(Continuation<? super Integer> continuation);

    /**
     * Overload of getWatchedItems that is limited to watched rows strictly older than maxDate.
     */
    @Query("SELECT * FROM feed_video_data WHERE isWatched = 1 AND date < :maxDate")
    Object getWatchedItems(int maxDate, Continuation<? super List<FeedVideoData>> continuation);


    @Query("SELECT * FROM feed_video_data WHERE size = 0")
    Object getAllWithSize0(Continuation<? super List<FeedVideoData>> continuation);

    @Query("SELECT * FROM feed_video_data")
    Object getAll(Continuation<? super List<FeedVideoData>> continuation);

}
