package org.telegram.messenger

import com.lanmerex.channel.TimelineDatabase
import com.lanmerex.channel.TimelineRoomDbProvider

// Supplies the shared timeline database for lazy initialization.
private object ArticleTranslationDatabaseInitializer : () -> TimelineDatabase {
    /**
     * Each call asks the provider; no database instance is kept here.
     */
    override fun invoke(): TimelineDatabase {
        return TimelineRoomDbProvider.getDatabase()
    }
}
