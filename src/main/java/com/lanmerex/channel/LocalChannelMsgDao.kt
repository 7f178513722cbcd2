package com.lanmerex.channel

import androidx.room.Dao

/** DAO of the channel_messages table; nothing queries it yet. */
@Dao
interface LocalChannelMsgDao
