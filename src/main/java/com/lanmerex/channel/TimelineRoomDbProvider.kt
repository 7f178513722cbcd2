/*
 * Keeps one Room database per account, named from the user id, and builds it the first time it is
 * asked for. The cache lookup and the build both run under one lock, so callers racing on a new
 * name share a single instance.
 */
package com.lanmerex.channel

import android.content.Context
import androidx.room.Room
import java.util.concurrent.locks.ReentrantReadWriteLock
import org.telegram.messenger.ApplicationLoader
import org.telegram.messenger.UserConfig

object TimelineRoomDbProvider {

    private val roomDatabaseMap = mutableMapOf<String, TimelineDatabase>()

    /**
     * Only the write lock is used, so it acts as an exclusive reentrant lock, which lets
     * createDatabase lock again while getDatabase holds it.
     */
    private val lock = ReentrantReadWriteLock().writeLock()

    fun getDatabase(userId: Long): TimelineDatabase {
        return getDatabase(getDbName(userId))
    }

    fun getDatabase(): TimelineDatabase {
        return getDatabase(getDbName())
    }

    private fun getDatabase(dbName: String): TimelineDatabase {
        lock.lock()
        try {
            return roomDatabaseMap[dbName] ?: createDatabase(dbName)
        } finally {
            lock.unlock()
        }
    }

    private fun createDatabase(dbName: String): TimelineDatabase {
        lock.lock()
        try {
            val db = Room.databaseBuilder(
                ApplicationLoader.applicationContext,
                TimelineDatabase::class.java,
                dbName
            ).build()
            roomDatabaseMap[dbName] = db
            return db
        } finally {
            lock.unlock()
        }
    }

    fun getDbName(): String {
        // Uses the currently selected account, so the name changes after an account switch.
        val userId = UserConfig.getInstance(UserConfig.selectedAccount).clientUserId
        return getDbName(userId)
    }

    /**
     * User 123 maps to "timeline_data_123".
     */
    fun getDbName(userId: Long) = "timeline_data_$userId"

}
