package com.lanmerex.channel;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.lanmerex.config.dao.UserDataDao;
import com.lanmerex.download.DownloadInfoDao;
import com.lanmerex.feed.FeedVideoDao;
import com.lanmerex.feed.FeedVideoHoldDao;
import com.lanmerex.music.dao.MusicInfoDao;
import com.lanmerex.recent.entity.RecentDialogInfoDao;
import com.lanmerex.recentplay.RecentPlayInfoDao;

import org.telegram.messenger.webpage.TextDao;

/**
 * The per-user database: one instance per "timeline_data_&lt;uid&gt;" file, opened by
 * TimelineRoomDbProvider. Room builds TimelineDatabase_Impl.
 */
public abstract class TimelineDatabase extends RoomDatabase {

    public abstract ChannelDao channelDao();

    public abstract LocalChannelMsgDao localChannelMsgDao();

    public abstract DownloadInfoDao downloadInfoDao();

    public abstract RecentPlayInfoDao recentPlayInfoDao();

    public abstract RecentDialogInfoDao recentDialogInfoDao();

    public abstract FeedVideoDao feedVideoDao();

    public abstract UserDataDao userLocalConfigDao();

    public abstract FeedVideoHoldDao feedVideoHoldDao();

    public abstract TextDao textDao();

    public abstract MusicInfoDao musicDao();

    /** Called by the open-helper delegate once the file is open, so invalidation tracking starts. */
    void onDatabaseOpened(SupportSQLiteDatabase db) {
        mDatabase = db;
        internalInitInvalidationTracker(db);
    }
}
