/*
 * Room row in recent_dialog pairing a dialog id with a timestamp.
 */
package com.lanmerex.recent.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "recent_dialog")
data class RecentDialogInfo(
    @PrimaryKey val id: Long,
    val time: Long,
)
