package com.lanmerex.config.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.google.gson.Gson
import com.lanmerex.config.data.UserDataSetting

/** Key/value settings of the user_local_setting table; values are stored as Gson JSON. */
@Dao
interface UserDataDao {

    @Query("SELECT * FROM user_local_setting WHERE input_key = :key")
    fun getLocalConfig(key: String): UserDataSetting?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertOrUpdate(setting: UserDataSetting)

    fun setLocalConfig(key: String, config: Any) {
        insertOrUpdate(UserDataSetting(key, Gson().toJson(config)))
    }
}
