package org.telegram.messenger.webpage

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface TextDao {

    @Query("SELECT * FROM text_records WHERE cache_key = :cacheKey")
    fun loadTexts(cacheKey: String): TextRecord?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun saveTexts(record: TextRecord)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertOrUpdate(record: TextRecord)
}
