package com.lanmerex.feed

import androidx.room.Entity
import androidx.room.PrimaryKey

/** The range of a channel's message ids already scanned for feed videos. */
@Entity(tableName = "feed_video_hold")
data class FeedVideoHold(
    @PrimaryKey val dialogId: Long,
    val minMsgId: Int,
    val maxMsgId: Int
)
