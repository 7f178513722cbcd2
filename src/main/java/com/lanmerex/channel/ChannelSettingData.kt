package com.lanmerex.channel

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * 频道同步状态的数据类
 */
@Entity(tableName = "channels_setting")
data class ChannelSettingData(
    @PrimaryKey val channelId: Long,
    @ColumnInfo(name = "is_subscribed") val isSubscribed: Boolean = true,
    @ColumnInfo(name = "date") val joinDate: Long = -1
)
