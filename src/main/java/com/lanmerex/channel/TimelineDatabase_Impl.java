/*
 * Concrete Room database for the timeline data: it builds the SQLite open helper and an
 * invalidation tracker over eleven tables, hands out ten DAO implementations, and gives Room the
 * converter needs and migrations it checks while opening. Each DAO accessor creates its
 * implementation on first use, under a lock on the database, and caches it in a volatile field, so
 * later calls return the same object. clearAllTables empties every tracked table in one
 * transaction and then compacts the file.
 */
package com.lanmerex.channel;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import channeldb.ChannelDao_Impl;
import channeldb.LocalChannelMsgDao_Impl;

import com.lanmerex.config.dao.UserDataDao;
import com.lanmerex.download.DownloadInfoDao;
import com.lanmerex.download.DownloadInfoDao_Impl;
import com.lanmerex.feed.FeedVideoDao;
import com.lanmerex.feed.FeedVideoHoldDao;
import com.lanmerex.music.dao.MusicInfoDao;
import com.lanmerex.recent.entity.RecentDialogInfoDao;
import com.lanmerex.recentplay.RecentPlayInfoDao;
import com.lanmerex.recentplay.RecentPlayInfoDao_Impl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import music.MusicInfoDao_Impl;

import org.telegram.messenger.webpage.TextDao;
import org.telegram.messenger.webpage.TextDao_Impl;

import feed.FeedVideoDao_Impl;
import feed.FeedVideoHoldDao_Impl;

import recentdialog.RecentDialogInfoDao_Impl;

import userdata.UserDataDao_Impl;

@SuppressWarnings("deprecation")
public final class TimelineDatabase_Impl extends TimelineDatabase {
  /**
   * Volatile so that a DAO published inside its accessor's synchronized block is seen fully built
   * by threads taking the unlocked fast path; the other DAO fields below rely on the same rule.
   */
  private volatile ChannelDao _channelDao;

  private volatile LocalChannelMsgDao _localChannelMsgDao;

  private volatile DownloadInfoDao _downloadInfoDao;

  private volatile RecentPlayInfoDao _recentPlayInfoDao;

  private volatile RecentDialogInfoDao _recentDialogInfoDao;

  private volatile FeedVideoDao _feedVideoDao;

  private volatile UserDataDao _userDataDao;

  private volatile FeedVideoHoldDao _feedVideoHoldDao;

  private volatile TextDao _textDao;

  private volatile MusicInfoDao _musicInfoDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The listener object is passed as the helper's delegate, and the two strings as its identity
    // hash and legacy hash, which RoomOpenHelper compares with what is stored in the opened
    // database.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new OwnAiChangeListener(this, 9), "02e482f043c137dbf73b02e0f1148d0e", "4a1564a17daa78f9a975b9e0f1d8d52d");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(_openCallback).build();
    // The factory from the configuration decides the concrete SQLite helper, the configured name
    // picks the database, and the callback above runs when it is created, opened or upgraded.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Both maps are empty: no shadow tables and no database views are declared, so only the eleven
    // named tables are watched for changes.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "channels_setting","channel_messages","download_info","recent_play_info","recent_dialog","user_local_setting","feed_video_data","feed_video_hold","text_records","message","music_info");
  }

  @Override
  public void clearAllTables() {
    // Fails fast on the main thread unless the database was built to allow main-thread queries,
    // since the deletes and VACUUM below can take long.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All eleven deletes share one transaction, so either every table is emptied or, if one
      // statement throws, none are.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `channels_setting`");
      _db.execSQL("DELETE FROM `channel_messages`");
      _db.execSQL("DELETE FROM `download_info`");
      _db.execSQL("DELETE FROM `recent_play_info`");
      _db.execSQL("DELETE FROM `recent_dialog`");
      _db.execSQL("DELETE FROM `user_local_setting`");
      _db.execSQL("DELETE FROM `feed_video_data`");
      _db.execSQL("DELETE FROM `feed_video_hold`");
      _db.execSQL("DELETE FROM `text_records`");
      _db.execSQL("DELETE FROM `message`");
      _db.execSQL("DELETE FROM `music_info`");
      super.setTransactionSuccessful();
    } finally {
      // Runs even when a delete throws; afterwards a full WAL checkpoint moves logged pages back
      // into the main database file before compaction.
      super.endTransaction();
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite cannot VACUUM inside a transaction, so this is skipped when the caller held its own
      // transaction around this call and the one ended above was nested in it.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Keys each DAO interface to the converter classes its implementation reports needing; Room
    // checks these against the converters supplied to its builder.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(ChannelDao.class, ChannelDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(LocalChannelMsgDao.class, LocalChannelMsgDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(DownloadInfoDao.class, DownloadInfoDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(RecentPlayInfoDao.class, RecentPlayInfoDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(RecentDialogInfoDao.class, RecentDialogInfoDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(FeedVideoDao.class, FeedVideoDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(UserDataDao.class, UserDataDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(FeedVideoHoldDao.class, FeedVideoHoldDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(TextDao.class, TextDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(MusicInfoDao.class, MusicInfoDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // Empty, so Room requires no auto-migration spec instances from the builder.
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public List<Migration> getAutoMigrations(
      @NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    // Builds a new fixed-size list of eight Migration objects on every call; the spec map argument
    // is not read. Room chooses among them by each migration's start and end versions.
    final List<Migration> _autoMigrations = Arrays.asList(new Migration[]{
        new TranslateCoroutine(),
        new IntegerHolderFactory(),
        new ExceptionHandler(),
        new TranslateCompletion(),
        new TimelineMigrationC(),
        new TranslateRequestBlock(),
        new TimelineMigrationI(),
        new TimelineMigrationJ()});
    return _autoMigrations;
  }

  @Override
  public ChannelDao channelDao() {
    // Double-checked lazy creation: the unlocked read returns the cached DAO once it exists, and
    // the second null check inside the lock stops two threads that both saw null from building two
    // instances.
    if (_channelDao != null) {
      return _channelDao;
    } else {
      synchronized(this) {
        if(_channelDao == null) {
          _channelDao = new ChannelDao_Impl(this);
        }
        return _channelDao;
      }
    }
  }

  @Override
  public LocalChannelMsgDao localChannelMsgDao() {
    if (_localChannelMsgDao != null) {
      return _localChannelMsgDao;
    } else {
      synchronized(this) {
        if(_localChannelMsgDao == null) {
          _localChannelMsgDao = new LocalChannelMsgDao_Impl(this);
        }
        return _localChannelMsgDao;
      }
    }
  }

  @Override
  public DownloadInfoDao downloadInfoDao() {
    if (_downloadInfoDao != null) {
      return _downloadInfoDao;
    } else {
      synchronized(this) {
        if(_downloadInfoDao == null) {
          _downloadInfoDao = new DownloadInfoDao_Impl(this);
        }
        return _downloadInfoDao;
      }
    }
  }

  @Override
  public RecentPlayInfoDao recentPlayInfoDao() {
    if (_recentPlayInfoDao != null) {
      return _recentPlayInfoDao;
    } else {
      synchronized(this) {
        if(_recentPlayInfoDao == null) {
          _recentPlayInfoDao = new RecentPlayInfoDao_Impl(this);
        }
        return _recentPlayInfoDao;
      }
    }
  }

  @Override
  public RecentDialogInfoDao recentDialogInfoDao() {
    if (_recentDialogInfoDao != null) {
      return _recentDialogInfoDao;
    } else {
      synchronized(this) {
        if(_recentDialogInfoDao == null) {
          _recentDialogInfoDao = new RecentDialogInfoDao_Impl(this);
        }
        return _recentDialogInfoDao;
      }
    }
  }

  @Override
  public FeedVideoDao feedVideoDao() {
    if (_feedVideoDao != null) {
      return _feedVideoDao;
    } else {
      synchronized(this) {
        if(_feedVideoDao == null) {
          _feedVideoDao = new FeedVideoDao_Impl(this);
        }
        return _feedVideoDao;
      }
    }
  }

  @Override
  public UserDataDao userLocalConfigDao() {
    if (_userDataDao != null) {
      return _userDataDao;
    } else {
      synchronized(this) {
        if(_userDataDao == null) {
          _userDataDao = new UserDataDao_Impl(this);
        }
        return _userDataDao;
      }
    }
  }

  @Override
  public FeedVideoHoldDao feedVideoHoldDao() {
    if (_feedVideoHoldDao != null) {
      return _feedVideoHoldDao;
    } else {
      synchronized(this) {
        if(_feedVideoHoldDao == null) {
          _feedVideoHoldDao = new FeedVideoHoldDao_Impl(this);
        }
        return _feedVideoHoldDao;
      }
    }
  }

  @Override
  public TextDao textDao() {
    if (_textDao != null) {
      return _textDao;
    } else {
      synchronized(this) {
        if(_textDao == null) {
          _textDao = new TextDao_Impl(this);
        }
        return _textDao;
      }
    }
  }

  @Override
  public MusicInfoDao musicDao() {
    if (_musicInfoDao != null) {
      return _musicInfoDao;
    } else {
      synchronized(this) {
        if(_musicInfoDao == null) {
          _musicInfoDao = new MusicInfoDao_Impl(this);
        }
        return _musicInfoDao;
      }
    }
  }
}
