package com.lanmerex.channel;

import androidx.annotation.NonNull;
import androidx.room.RoomMasterTable;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

/**
 * Open-helper delegate of TimelineDatabase: creates, drops and validates the eleven tables of the
 * current schema. The CREATE statements are shared with the migrations that add each table.
 */
final class OwnAiChangeListener extends RoomOpenHelper.Delegate {

  static final String CHANNELS_SETTING = "CREATE TABLE IF NOT EXISTS `channels_setting` (`channelId` INTEGER NOT NULL, `is_subscribed` INTEGER NOT NULL, `date` INTEGER NOT NULL, PRIMARY KEY(`channelId`))";
  static final String CHANNEL_MESSAGES = "CREATE TABLE IF NOT EXISTS `channel_messages` (`minMid` INTEGER NOT NULL, `messageV2UId` INTEGER NOT NULL, `minIdMsgDate` INTEGER NOT NULL, `localMsgCount` INTEGER NOT NULL, `lastShowId` INTEGER NOT NULL, PRIMARY KEY(`messageV2UId`))";
  static final String DOWNLOAD_INFO = "CREATE TABLE IF NOT EXISTS `download_info` (`documentId` INTEGER NOT NULL, `fileName` TEXT NOT NULL, `filePath` TEXT NOT NULL, `fileSize` INTEGER NOT NULL, `fileMime` TEXT NOT NULL, `duration` INTEGER NOT NULL, `messageData` BLOB, `hash` INTEGER NOT NULL, `state` INTEGER NOT NULL, `date` INTEGER NOT NULL, `watchTime` INTEGER NOT NULL, `mid` INTEGER NOT NULL, `dialogId` INTEGER NOT NULL, PRIMARY KEY(`documentId`))";
  static final String RECENT_PLAY_INFO = "CREATE TABLE IF NOT EXISTS `recent_play_info` (`documentId` INTEGER NOT NULL, `fileName` TEXT NOT NULL, `fileSize` INTEGER NOT NULL, `durationMs` INTEGER NOT NULL, `messageData` BLOB, `hash` INTEGER NOT NULL, `lastWatchTimeMs` INTEGER NOT NULL, `messageId` INTEGER NOT NULL, `dialogId` INTEGER NOT NULL, `curWatchPosMs` INTEGER NOT NULL, `progress` REAL NOT NULL, `isDownloaded` INTEGER NOT NULL, `isPlayFinished` INTEGER NOT NULL, PRIMARY KEY(`documentId`))";
  static final String RECENT_DIALOG = "CREATE TABLE IF NOT EXISTS `recent_dialog` (`id` INTEGER NOT NULL, `time` INTEGER NOT NULL, PRIMARY KEY(`id`))";
  static final String USER_LOCAL_SETTING = "CREATE TABLE IF NOT EXISTS `user_local_setting` (`input_key` TEXT NOT NULL, `value` TEXT NOT NULL, PRIMARY KEY(`input_key`))";
  static final String FEED_VIDEO_DATA = "CREATE TABLE IF NOT EXISTS `feed_video_data` (`channelId` INTEGER NOT NULL, `mid` INTEGER NOT NULL, `date` INTEGER NOT NULL, `messageData` BLOB, `durations` INTEGER NOT NULL, `width` INTEGER NOT NULL, `height` INTEGER NOT NULL, `isVertical` INTEGER NOT NULL, `size` INTEGER NOT NULL, `isWatched` INTEGER NOT NULL, PRIMARY KEY(`channelId`, `mid`))";
  static final String FEED_VIDEO_HOLD = "CREATE TABLE IF NOT EXISTS `feed_video_hold` (`dialogId` INTEGER NOT NULL, `minMsgId` INTEGER NOT NULL, `maxMsgId` INTEGER NOT NULL, PRIMARY KEY(`dialogId`))";
  static final String TEXT_RECORDS = "CREATE TABLE IF NOT EXISTS `text_records` (`cache_key` TEXT NOT NULL, `texts` TEXT NOT NULL, PRIMARY KEY(`cache_key`))";
  static final String MESSAGE = "CREATE TABLE IF NOT EXISTS `message` (`group_id` INTEGER NOT NULL, `msg_id` INTEGER NOT NULL, `message` TEXT, `group_msg_id` TEXT NOT NULL, `ct` INTEGER NOT NULL, PRIMARY KEY(`group_msg_id`))";
  static final String MESSAGE_INDEX = "CREATE INDEX IF NOT EXISTS `index_message_group_msg_id` ON `message` (`group_msg_id`)";
  static final String MUSIC_INFO = "CREATE TABLE IF NOT EXISTS `music_info` (`p_fid` TEXT NOT NULL, `fid` TEXT NOT NULL, `msg_id` INTEGER NOT NULL, `group_id` INTEGER NOT NULL, `unit_token` INTEGER NOT NULL DEFAULT 0, `title` TEXT, `img_url` TEXT, `author` TEXT, `description` TEXT, `filename` TEXT, `link` TEXT, `msg_type` INTEGER NOT NULL, `ct` INTEGER, `stat` INTEGER NOT NULL DEFAULT 0, `sortIdx` INTEGER NOT NULL DEFAULT 0, PRIMARY KEY(`p_fid`, `fid`))";
  static final String MUSIC_INFO_INDEX = "CREATE INDEX IF NOT EXISTS `index_music_info_p_fid_fid` ON `music_info` (`p_fid`, `fid`)";

  private static final String[] TABLES = {"channels_setting", "channel_messages", "download_info", "recent_play_info", "recent_dialog", "user_local_setting", "feed_video_data", "feed_video_hold", "text_records", "message", "music_info"};

  private final TimelineDatabase database;

  OwnAiChangeListener(TimelineDatabase database, int version) {
    super(version);
    this.database = database;
  }

  @Override
  public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
    for (String sql : new String[]{CHANNELS_SETTING, CHANNEL_MESSAGES, DOWNLOAD_INFO, RECENT_PLAY_INFO, RECENT_DIALOG, USER_LOCAL_SETTING, FEED_VIDEO_DATA, FEED_VIDEO_HOLD, TEXT_RECORDS, MESSAGE, MESSAGE_INDEX, MUSIC_INFO, MUSIC_INFO_INDEX}) {
      db.execSQL(sql);
    }
    db.execSQL(RoomMasterTable.CREATE_QUERY);
    db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '02e482f043c137dbf73b02e0f1148d0e')");
  }

  @Override
  public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
    for (String table : TABLES) {
      db.execSQL("DROP TABLE IF EXISTS `" + table + "`");
    }
  }

  @Override
  public void onCreate(@NonNull final SupportSQLiteDatabase db) {
  }

  @Override
  public void onOpen(@NonNull final SupportSQLiteDatabase db) {
    database.onDatabaseOpened(db);
  }

  @Override
  public void onPreMigrate(@NonNull final SupportSQLiteDatabase db) {
  }

  @Override
  public void onPostMigrate(@NonNull final SupportSQLiteDatabase db) {
  }

  @Override
  @NonNull
  public RoomOpenHelper.ValidationResult onValidateSchema(@NonNull final SupportSQLiteDatabase db) {
    final TableInfo[] expected = {
        table("channels_setting", null, "channelId", "INTEGER", 1, 1, "is_subscribed", "INTEGER", 1, 0, "date", "INTEGER", 1, 0),
        table("channel_messages", null, "minMid", "INTEGER", 1, 0, "messageV2UId", "INTEGER", 1, 1, "minIdMsgDate", "INTEGER", 1, 0, "localMsgCount", "INTEGER", 1, 0, "lastShowId", "INTEGER", 1, 0),
        table("download_info", null, "documentId", "INTEGER", 1, 1, "fileName", "TEXT", 1, 0, "filePath", "TEXT", 1, 0, "fileSize", "INTEGER", 1, 0, "fileMime", "TEXT", 1, 0, "duration", "INTEGER", 1, 0, "messageData", "BLOB", 0, 0, "hash", "INTEGER", 1, 0, "state", "INTEGER", 1, 0, "date", "INTEGER", 1, 0, "watchTime", "INTEGER", 1, 0, "mid", "INTEGER", 1, 0, "dialogId", "INTEGER", 1, 0),
        table("recent_play_info", null, "documentId", "INTEGER", 1, 1, "fileName", "TEXT", 1, 0, "fileSize", "INTEGER", 1, 0, "durationMs", "INTEGER", 1, 0, "messageData", "BLOB", 0, 0, "hash", "INTEGER", 1, 0, "lastWatchTimeMs", "INTEGER", 1, 0, "messageId", "INTEGER", 1, 0, "dialogId", "INTEGER", 1, 0, "curWatchPosMs", "INTEGER", 1, 0, "progress", "REAL", 1, 0, "isDownloaded", "INTEGER", 1, 0, "isPlayFinished", "INTEGER", 1, 0),
        table("recent_dialog", null, "id", "INTEGER", 1, 1, "time", "INTEGER", 1, 0),
        table("user_local_setting", null, "input_key", "TEXT", 1, 1, "value", "TEXT", 1, 0),
        table("feed_video_data", null, "channelId", "INTEGER", 1, 1, "mid", "INTEGER", 1, 2, "date", "INTEGER", 1, 0, "messageData", "BLOB", 0, 0, "durations", "INTEGER", 1, 0, "width", "INTEGER", 1, 0, "height", "INTEGER", 1, 0, "isVertical", "INTEGER", 1, 0, "size", "INTEGER", 1, 0, "isWatched", "INTEGER", 1, 0),
        table("feed_video_hold", null, "dialogId", "INTEGER", 1, 1, "minMsgId", "INTEGER", 1, 0, "maxMsgId", "INTEGER", 1, 0),
        table("text_records", null, "cache_key", "TEXT", 1, 1, "texts", "TEXT", 1, 0),
        table("message", new TableInfo.Index("index_message_group_msg_id", false, Arrays.asList("group_msg_id"), Arrays.asList("ASC")),
            "group_id", "INTEGER", 1, 0, "msg_id", "INTEGER", 1, 0, "message", "TEXT", 0, 0, "group_msg_id", "TEXT", 1, 1, "ct", "INTEGER", 1, 0),
        table("music_info", new TableInfo.Index("index_music_info_p_fid_fid", false, Arrays.asList("p_fid", "fid"), Arrays.asList("ASC", "ASC")),
            "p_fid", "TEXT", 1, 1, "fid", "TEXT", 1, 2, "msg_id", "INTEGER", 1, 0, "group_id", "INTEGER", 1, 0, "unit_token", "INTEGER", 1, 0, "title", "TEXT", 0, 0, "img_url", "TEXT", 0, 0, "author", "TEXT", 0, 0, "description", "TEXT", 0, 0, "filename", "TEXT", 0, 0, "link", "TEXT", 0, 0, "msg_type", "INTEGER", 1, 0, "ct", "INTEGER", 0, 0, "stat", "INTEGER", 1, 0, "sortIdx", "INTEGER", 1, 0)};
    for (TableInfo want : expected) {
      final TableInfo found = TableInfo.read(db, want.name);
      if (!want.equals(found)) {
        return new RoomOpenHelper.ValidationResult(false, want.name + "(" + getClass().getName() + ").\n Expected:\n" + want + "\n Found:\n" + found);
      }
    }
    return new RoomOpenHelper.ValidationResult(true, null);
  }

  /** Expected table from (name, type, notNull 0/1, primary key position) quadruples. */
  private static TableInfo table(String name, TableInfo.Index index, Object... columns) {
    final HashMap<String, TableInfo.Column> map = new HashMap<String, TableInfo.Column>();
    for (int i = 0; i < columns.length; i += 4) {
      final String column = (String) columns[i];
      final String defaultValue = column.equals("unit_token") || column.equals("stat") || column.equals("sortIdx") ? "0" : null;
      map.put(column, new TableInfo.Column(column, (String) columns[i + 1], (Integer) columns[i + 2] == 1, (Integer) columns[i + 3], defaultValue, TableInfo.CREATED_FROM_ENTITY));
    }
    final Set<TableInfo.Index> indices = new HashSet<TableInfo.Index>();
    if (index != null) {
      indices.add(index);
    }
    return new TableInfo(name, map, new HashSet<TableInfo.ForeignKey>(), indices);
  }
}
