/*
 * Room data-access interface for feed_video_hold in suspend form, where each row is looked up and
 * deleted by its dialogId column. Callers pass a Continuation and get back Object, as with Kotlin
 * suspend functions. The insert variants differ only in how they handle conflicts.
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
public interface FeedVideoHoldDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    Object insertOrUpdate(FeedVideoHold feedVideoHold, Continuation<? super Unit> continuation);

    /**
     * Default ABORT strategy: an existing key makes this insert fail, whereas insertOrUpdate and
     * insertAll replace the row.
     */
    @Insert
    Object insert(FeedVideoHold feedVideoHold, Continuation<? super Unit> continuation);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    Object insertOrUpdateAll(List<FeedVideoHold> feedVideoHoldList, Continuation<? super Unit> continuation);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    Object insertAll(List<FeedVideoHold> feedVideoHoldList, Continuation<? super Unit> continuation);

    @Update
    Object updateAll(List<FeedVideoHold> feedVideoHoldList, Continuation<? super Unit> continuation);

    @Update
    Object updateVideoHold(FeedVideoHold feedVideoHold, Continuation<? super Unit> continuation);

    /**
     * The groupId argument is matched against the dialogId column, and queryVideoHold below uses
     * the same key.
     */
    @Query("DELETE FROM feed_video_hold WHERE dialogId = :groupId")
    Object deleteVideoHold(long groupId, Continuation<? super Unit> continuation);

    @Query("SELECT * FROM feed_video_hold WHERE dialogId = :groupId")
    Object queryVideoHold(long groupId, Continuation<? super FeedVideoHold> continuation);

    @Query("SELECT COUNT(*) FROM feed_video_hold")
    Object count(Continuation<? super Integer> continuation);

    @Query("SELECT * FROM feed_video_hold")
    Object getAll(Continuation<? super List<FeedVideoHold>> continuation);

}
