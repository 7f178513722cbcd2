package com.lanmerex.channel

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update

@Dao
interface ChannelDao {

    @Query("SELECT * FROM channels_setting WHERE is_subscribed = 1")
    fun getSubscribedChannels(): List<ChannelSettingData>

    @Query("SELECT * FROM channels_setting")
    fun getAll(): List<ChannelSettingData>

    @Query("DELETE FROM channels_setting WHERE channelId = :channelId")
    fun deleteByChannelId(channelId: Long)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertOrUpdate(channel: ChannelSettingData)

    @Query("SELECT COUNT(*) FROM channels_setting")
    fun count(): Int

    @Query("SELECT * FROM channels_setting WHERE channelId = :channelId")
    fun getChannelSettings(channelId: Long): ChannelSettingData?

    @Update
    fun updateChannel(channel: ChannelSettingData)

    @Update
    fun updateAll(channels: List<ChannelSettingData>)
}
