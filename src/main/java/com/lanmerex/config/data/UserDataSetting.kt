/*
 * Room entity holding one string value per unique input_key row, where domain calls
 * model.ConfigSnapshot.fromJson on that value each time it is read and caches nothing.
 */
package com.lanmerex.config.data

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "user_local_setting")
data class UserDataSetting(

    @PrimaryKey
    @ColumnInfo(name = "input_key")
    val key:String,

    @ColumnInfo(name = "value")
    val value:String
) {
    /** The value read as a stored list. */
    val domain: model.ConfigSnapshot
        get() = model.ConfigSnapshot.fromJson(value)
}
