/*
 * Defines the Room entity stored in the music_info table. Each row is keyed by the pair of p_fid
 * and fid, and records the message it came from (msg_id, group_id) plus display fields such as
 * title, author and image URL.
 */
package com.lanmerex.music.dao

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index

/**
 * Because the key is the pair, the same fid under two different p_fid values makes two separate
 * rows, while repeating an existing pair is a key conflict.
 */
@Entity(
    tableName = "music_info",
    primaryKeys = ["p_fid", "fid"],
    indices = [Index(value = ["p_fid", "fid"])]
)
data class MusicInfo(
    @ColumnInfo(name = "p_fid")
    val parentFid: String,
    @ColumnInfo(name = "fid")
    val fid: String,
    @ColumnInfo(name = "msg_id")
    val msgId: Int,
    @ColumnInfo(name = "group_id")
    val groupId: Long,
    @ColumnInfo(name = "unit_token", defaultValue = "0")
    val unitToken: Long,
    @ColumnInfo(name = "title")
    val title: String?,
    @ColumnInfo(name = "img_url")
    val imgUrl: String?,
    @ColumnInfo(name = "author")
    val author: String?,
    @ColumnInfo(name = "description")
    val description: String?,
    @ColumnInfo(name = "filename")
    val filename: String?,
    @ColumnInfo(name = "link")
    val link: String?,
    @ColumnInfo(name = "msg_type")
    val msgType: Int,
    @ColumnInfo(name = "ct")
    val ct: Long?,
    @ColumnInfo(name = "stat", defaultValue = "0")
    val stat: Int,
    @ColumnInfo(name = "sortIdx", defaultValue = "0") //排序字段
    val sortIdx: Long,
)
