package channeldb;

import android.database.Cursor;
import androidx.annotation.NonNull;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.lanmerex.channel.ChannelDao;
import com.lanmerex.channel.ChannelSettingData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Room implementation of ChannelDao over the channels_setting table. */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ChannelDao_Impl implements ChannelDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<ChannelSettingData> __insertionAdapterOfChannelSettingData;

  private final EntityDeletionOrUpdateAdapter<ChannelSettingData> __updateAdapterOfChannelSettingData;

  private final SharedSQLiteStatement __preparedStmtOfDeleteByChannelId;

  public ChannelDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfChannelSettingData = new EntityInsertionAdapter<ChannelSettingData>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `channels_setting` (`channelId`,`is_subscribed`,`date`) VALUES (?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final ChannelSettingData entity) {
        statement.bindLong(1, entity.getChannelId());
        statement.bindLong(2, entity.isSubscribed() ? 1 : 0);
        statement.bindLong(3, entity.getJoinDate());
      }
    };
    this.__updateAdapterOfChannelSettingData = new EntityDeletionOrUpdateAdapter<ChannelSettingData>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "UPDATE OR ABORT `channels_setting` SET `channelId` = ?,`is_subscribed` = ?,`date` = ? WHERE `channelId` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final ChannelSettingData entity) {
        statement.bindLong(1, entity.getChannelId());
        statement.bindLong(2, entity.isSubscribed() ? 1 : 0);
        statement.bindLong(3, entity.getJoinDate());
        statement.bindLong(4, entity.getChannelId());
      }
    };
    this.__preparedStmtOfDeleteByChannelId = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        return "DELETE FROM channels_setting WHERE channelId = ?";
      }
    };
  }

  @Override
  public void insertOrUpdate(final ChannelSettingData channel) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfChannelSettingData.insert(channel);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateChannel(final ChannelSettingData channel) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfChannelSettingData.handle(channel);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateAll(final List<ChannelSettingData> channels) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfChannelSettingData.handleMultiple(channels);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteByChannelId(final long channelId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByChannelId.acquire();
    _stmt.bindLong(1, channelId);
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteByChannelId.release(_stmt);
    }
  }

  @Override
  public List<ChannelSettingData> getSubscribedChannels() {
    return __queryList(RoomSQLiteQuery.acquire("SELECT * FROM channels_setting WHERE is_subscribed = 1", 0));
  }

  @Override
  public List<ChannelSettingData> getAll() {
    return __queryList(RoomSQLiteQuery.acquire("SELECT * FROM channels_setting", 0));
  }

  @Override
  public ChannelSettingData getChannelSettings(final long channelId) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM channels_setting WHERE channelId = ?", 1);
    _statement.bindLong(1, channelId);
    final List<ChannelSettingData> _result = __queryList(_statement);
    return _result.isEmpty() ? null : _result.get(0);
  }

  @Override
  public int count() {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM channels_setting", 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      return _cursor.moveToFirst() ? _cursor.getInt(0) : 0;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  private List<ChannelSettingData> __queryList(final RoomSQLiteQuery _statement) {
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfChannelId = CursorUtil.getColumnIndexOrThrow(_cursor, "channelId");
      final int _cursorIndexOfIsSubscribed = CursorUtil.getColumnIndexOrThrow(_cursor, "is_subscribed");
      final int _cursorIndexOfJoinDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
      final List<ChannelSettingData> _result = new ArrayList<ChannelSettingData>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        _result.add(new ChannelSettingData(_cursor.getLong(_cursorIndexOfChannelId), _cursor.getInt(_cursorIndexOfIsSubscribed) != 0, _cursor.getLong(_cursorIndexOfJoinDate)));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
