package org.telegram.messenger.webpage

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * 文本缓存实体类
 * 使用 JSON 格式存储文本
 */
@Entity(tableName = "text_records")
data class TextRecord(
    @PrimaryKey
    @ColumnInfo(name = "cache_key")
    val cacheKey: String,

    @ColumnInfo(name = "texts")
    val textsJson: String
)
