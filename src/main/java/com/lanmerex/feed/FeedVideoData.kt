package com.lanmerex.feed

import androidx.room.ColumnInfo
import androidx.room.Entity

/** A channel video kept for the feed, keyed by channel and message id. */
@Entity(tableName = "feed_video_data", primaryKeys = ["channelId", "mid"])
data class FeedVideoData(
    val channelId: Long,
    val mid: Int,
    val date: Int,
    @ColumnInfo(typeAffinity = ColumnInfo.BLOB) val messageData: ByteArray?,
    val durations: Long,
    val width: Int,
    val height: Int,
    val isVertical: Boolean,
    val size: Long,
    var isWatched: Boolean = false
)
