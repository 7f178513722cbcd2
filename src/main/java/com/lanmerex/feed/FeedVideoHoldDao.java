package com.lanmerex.feed;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import java.util.List;

import ra.q_2;

import rf.e_2;

@Dao
public interface FeedVideoHoldDao {

    /**
     * REPLACE deletes any existing row with the same key before inserting, so this also serves as
     * an update.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    Object insertOrUpdate(FeedVideoHold feedVideoHold, e_2<? super q_2> continuation);

    @Insert
    Object insert(FeedVideoHold feedVideoHold, e_2<? super q_2> continuation);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    Object insertOrUpdateAll(List<FeedVideoHold> feedVideoHoldList, e_2<? super q_2> continuation);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    Object insertAll(List<FeedVideoHold> feedVideoHoldList, e_2<? super q_2> continuation);

    @Update
    Object updateAll(List<FeedVideoHold> feedVideoHoldList, e_2<? super q_2> continuation);

    @Update
    Object updateVideoHold(FeedVideoHold feedVideoHold, e_2<? super q_2> continuation);

    /**
     * The groupId argument is compared with the dialogId column.
     */
    @Query("DELETE FROM feed_video_hold WHERE dialogId = :groupId")
    Object deleteVideoHold(long groupId, e_2<? super q_2> continuation);

    /**
     * Returns only the first row if several share the dialogId.
     */
    @Query("SELECT * FROM feed_video_hold WHERE dialogId = :groupId")
    Object queryVideoHold(long groupId, e_2<? super FeedVideoHold> continuation);

    /**
     * This counts rows of feed_video_data, not feed_video_hold.
     */
    @Query("SELECT COUNT(*) FROM feed_video_data")
    Object count(e_2<? super Integer> continuation);

    @Query("SELECT * FROM feed_video_hold")
    Object getAll(e_2<? super List<FeedVideoHold>> continuation);

}
