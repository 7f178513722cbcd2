package com.lanmerex.music.dao

import androidx.room.Dao

/** DAO of the music_info and message tables; nothing queries them yet. */
@Dao
interface MusicInfoDao
