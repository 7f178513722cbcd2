package com.lanmerex.channel

import android.database.sqlite.SQLiteDatabase
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import org.telegram.messenger.UserConfig
import java.util.concurrent.Executors

@RunWith(RobolectricTestRunner::class)
class TimelineDatabaseTest {

    /** Room refuses the main thread, as on a device. */
    private fun <T> io(block: () -> T): T = Executors.newSingleThreadExecutor().submit(block).get()

    private fun tables(db: TimelineDatabase): Set<String> = io {
        val names = HashSet<String>()
        db.openHelper.writableDatabase.query("SELECT name FROM sqlite_master WHERE type = 'table'").use {
            while (it.moveToNext()) names.add(it.getString(0))
        }
        names
    }

    @Test
    fun subscriptionsRoundTripThroughTheUsersDatabase() {
        UserConfig.selectedAccount = 0
        UserConfig.getInstance(0).clientUserId = 42
        io {
            ChannelSettingManager.insertOrUpdate(ChannelSettingData(5, true, 1700))
            ChannelSettingManager.insertOrUpdate(ChannelSettingData(6))
            ChannelSettingManager.removeSubscribedChannel(6)
            assertEquals(listOf(5L), ChannelSettingManager.getSubscribedChannelIds())
            assertFalse(ChannelSettingManager.isChannelSubscribeInTimeLine(6))
            // the stored join date wins over the incoming one
            ChannelSettingManager.updateSubscribeListState(listOf(ChannelSettingData(6, true, 99)))
            assertEquals(-1L, ChannelSettingManager.getAllChannels().first { it.channelId == 6L }.joinDate)
            ChannelSettingManager.deleteChannel(5)
            ChannelSettingManager.deleteChannel(6)
            assertTrue(ChannelSettingManager.isChannelSettingEmpty())
        }
        ShadowLooper.idleMainLooper()
        assertEquals(true, ChannelSettingManager.refreshChannelMsgLiveData.value)
        assertTrue(tables(TimelineRoomDbProvider.getDatabase()).contains("channels_setting"))
        assertEquals("timeline_data_42", TimelineRoomDbProvider.getDbName())
    }

    @Test
    fun freshAndMigratedDatabasesHaveAllTables() {
        val all = setOf("channels_setting", "channel_messages", "download_info", "recent_play_info", "recent_dialog",
            "user_local_setting", "feed_video_data", "feed_video_hold", "text_records", "message", "music_info")
        assertTrue(tables(TimelineRoomDbProvider.getDatabase(7)).containsAll(all))
        // a version 1 file held only the two channel tables; the eight migrations bring it to 9
        val file = RuntimeEnvironment.getApplication().getDatabasePath(TimelineRoomDbProvider.getDbName(8))
        file.parentFile!!.mkdirs()
        SQLiteDatabase.openOrCreateDatabase(file, null).apply {
            execSQL(OwnAiChangeListener.CHANNELS_SETTING)
            execSQL(OwnAiChangeListener.CHANNEL_MESSAGES)
            execSQL("INSERT INTO channels_setting VALUES (3, 1, 10)")
            version = 1
            close()
        }
        val migrated = TimelineRoomDbProvider.getDatabase(8)
        assertTrue(tables(migrated).containsAll(all))
        assertEquals(listOf(3L), io { migrated.channelDao().getSubscribedChannels().map { it.channelId } })
    }
}
