package com.lanmerex.music.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy

/** DAO of the music_info and message tables. */
@Dao
interface MusicInfoDao {

    /** Tracks with their messages; a track already in its folder is replaced. */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun addMusics(musics: List<MusicInfo>, messages: List<Message>)
}
