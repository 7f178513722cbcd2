package com.lanmerex.recentplay;

import android.database.Cursor;
import android.os.CancellationSignal;
import androidx.annotation.NonNull;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;

/** Room implementation of RecentPlayInfoDao over the recent_play_info table. */
@SuppressWarnings({"unchecked", "deprecation"})
public final class RecentPlayInfoDao_Impl implements RecentPlayInfoDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<RecentPlayInfo> __insertionAdapterOfRecentPlayInfo;

  private final EntityDeletionOrUpdateAdapter<RecentPlayInfo> __deletionAdapterOfRecentPlayInfo;

  private final SharedSQLiteStatement __preparedStmtOfUpdateDownloadState;

  private final SharedSQLiteStatement __preparedStmtOfDeleteOldest;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public RecentPlayInfoDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfRecentPlayInfo = new EntityInsertionAdapter<RecentPlayInfo>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `recent_play_info` (`documentId`,`fileName`,`fileSize`,`durationMs`,`messageData`,`hash`,`lastWatchTimeMs`,`messageId`,`dialogId`,`curWatchPosMs`,`progress`,`isDownloaded`,`isPlayFinished`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final RecentPlayInfo entity) {
        statement.bindLong(1, entity.getDocumentId());
        statement.bindString(2, entity.getFileName());
        statement.bindLong(3, entity.getFileSize());
        statement.bindLong(4, entity.getDurationMs());
        if (entity.getMessageData() == null) {
          statement.bindNull(5);
        } else {
          statement.bindBlob(5, entity.getMessageData());
        }
        statement.bindLong(6, entity.getHash());
        statement.bindLong(7, entity.getLastWatchTimeMs());
        statement.bindLong(8, entity.getMessageId());
        statement.bindLong(9, entity.getDialogId());
        statement.bindLong(10, entity.getCurWatchPosMs());
        statement.bindDouble(11, entity.getProgress());
        statement.bindLong(12, entity.isDownloaded() ? 1 : 0);
        statement.bindLong(13, entity.isPlayFinished() ? 1 : 0);
      }
    };
    this.__deletionAdapterOfRecentPlayInfo = new EntityDeletionOrUpdateAdapter<RecentPlayInfo>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "DELETE FROM `recent_play_info` WHERE `documentId` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final RecentPlayInfo entity) {
        statement.bindLong(1, entity.getDocumentId());
      }
    };
    this.__preparedStmtOfUpdateDownloadState = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        return "UPDATE recent_play_info SET isDownloaded = ? WHERE documentId = ?";
      }
    };
    this.__preparedStmtOfDeleteOldest = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        return "DELETE FROM recent_play_info WHERE documentId IN (SELECT documentId FROM recent_play_info ORDER BY lastWatchTimeMs ASC LIMIT ?)";
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        return "DELETE FROM recent_play_info";
      }
    };
  }

  @Override
  public void insert(final RecentPlayInfo info) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfRecentPlayInfo.insert(info);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final List<RecentPlayInfo> list) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfRecentPlayInfo.handleMultiple(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateDownloadState(final long documentId, final boolean downloaded) {
    __execute(__preparedStmtOfUpdateDownloadState, downloaded ? 1 : 0, documentId);
  }

  @Override
  public void deleteOldest(final int count) {
    __execute(__preparedStmtOfDeleteOldest, count);
  }

  @Override
  public void deleteAll() {
    __execute(__preparedStmtOfDeleteAll);
  }

  private void __execute(final SharedSQLiteStatement statement, final long... args) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = statement.acquire();
    for (int i = 0; i < args.length; i++) {
      _stmt.bindLong(i + 1, args[i]);
    }
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      statement.release(_stmt);
    }
  }

  @Override
  public int getCount() {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM recent_play_info", 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      return _cursor.moveToFirst() ? _cursor.getInt(0) : 0;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public RecentPlayInfo queryByMsgId(final int messageId, final long dialogId) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM recent_play_info WHERE messageId = ? AND dialogId = ?", 2);
    _statement.bindLong(1, messageId);
    _statement.bindLong(2, dialogId);
    __db.assertNotSuspendingTransaction();
    final List<RecentPlayInfo> _result = __read(_statement);
    return _result.isEmpty() ? null : _result.get(0);
  }

  @Override
  public Object getNormalDataByRangeAsync(final int limit, final int offset, final Continuation<? super List<RecentPlayInfo>> $completion) {
    return __range("SELECT * FROM recent_play_info ORDER BY lastWatchTimeMs DESC LIMIT ? OFFSET ?", limit, offset, $completion);
  }

  @Override
  public Object getUnFinishDataByRangeAsync(final int limit, final int offset, final Continuation<? super List<RecentPlayInfo>> $completion) {
    return __range("SELECT * FROM recent_play_info WHERE isPlayFinished = 0 ORDER BY lastWatchTimeMs DESC LIMIT ? OFFSET ?", limit, offset, $completion);
  }

  private Object __range(final String _sql, final int limit, final int offset, final Continuation<? super List<RecentPlayInfo>> $completion) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    _statement.bindLong(1, limit);
    _statement.bindLong(2, offset);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<RecentPlayInfo>>() {
      @Override
      @NonNull
      public List<RecentPlayInfo> call() throws Exception {
        return __read(_statement);
      }
    }, $completion);
  }

  /** Reads every row of the query, then closes the cursor and releases the statement. */
  private List<RecentPlayInfo> __read(final RoomSQLiteQuery _statement) {
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfDocumentId = CursorUtil.getColumnIndexOrThrow(_cursor, "documentId");
      final int _cursorIndexOfFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "fileName");
      final int _cursorIndexOfFileSize = CursorUtil.getColumnIndexOrThrow(_cursor, "fileSize");
      final int _cursorIndexOfDurationMs = CursorUtil.getColumnIndexOrThrow(_cursor, "durationMs");
      final int _cursorIndexOfMessageData = CursorUtil.getColumnIndexOrThrow(_cursor, "messageData");
      final int _cursorIndexOfHash = CursorUtil.getColumnIndexOrThrow(_cursor, "hash");
      final int _cursorIndexOfLastWatchTimeMs = CursorUtil.getColumnIndexOrThrow(_cursor, "lastWatchTimeMs");
      final int _cursorIndexOfMessageId = CursorUtil.getColumnIndexOrThrow(_cursor, "messageId");
      final int _cursorIndexOfDialogId = CursorUtil.getColumnIndexOrThrow(_cursor, "dialogId");
      final int _cursorIndexOfCurWatchPosMs = CursorUtil.getColumnIndexOrThrow(_cursor, "curWatchPosMs");
      final int _cursorIndexOfProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "progress");
      final int _cursorIndexOfIsDownloaded = CursorUtil.getColumnIndexOrThrow(_cursor, "isDownloaded");
      final int _cursorIndexOfIsPlayFinished = CursorUtil.getColumnIndexOrThrow(_cursor, "isPlayFinished");
      final List<RecentPlayInfo> _result = new ArrayList<RecentPlayInfo>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        _result.add(new RecentPlayInfo(_cursor.getLong(_cursorIndexOfDocumentId), _cursor.getString(_cursorIndexOfFileName),
            _cursor.getLong(_cursorIndexOfFileSize), _cursor.getLong(_cursorIndexOfDurationMs),
            _cursor.isNull(_cursorIndexOfMessageData) ? null : _cursor.getBlob(_cursorIndexOfMessageData), _cursor.getInt(_cursorIndexOfHash),
            _cursor.getLong(_cursorIndexOfLastWatchTimeMs), _cursor.getInt(_cursorIndexOfMessageId), _cursor.getLong(_cursorIndexOfDialogId),
            _cursor.getLong(_cursorIndexOfCurWatchPosMs), _cursor.getFloat(_cursorIndexOfProgress),
            _cursor.getInt(_cursorIndexOfIsDownloaded) != 0, _cursor.getInt(_cursorIndexOfIsPlayFinished) != 0));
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
