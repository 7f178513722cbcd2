/*
 * One row per channel that records how far its messages have been synced locally.
 */
package com.lanmerex.channel

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 *
 * 记录一个频道在频道消息模块的同步数据信息
 *
 */
@Entity(tableName = "channel_messages")
data class LocalChannelMsgInfo(

    val minMid: Int,

    @PrimaryKey val messageV2UId: Long,

    val minIdMsgDate: Int,

    //本地存储的消息数量
    val localMsgCount: Int = 0,

    var lastShowId: Int = -1
)

/**
 * The key holds the negated channel id, so messageV2UId -42 gives channelId 42.
 */
val LocalChannelMsgInfo.channelId: Long
    get() = -messageV2UId
