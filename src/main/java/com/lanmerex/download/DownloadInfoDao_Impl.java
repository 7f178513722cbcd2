package com.lanmerex.download;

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

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Room implementation of DownloadInfoDao over the download_info table. */
@SuppressWarnings({"unchecked", "deprecation"})
public final class DownloadInfoDao_Impl implements DownloadInfoDao {
  private static final String COLUMNS = "`documentId`,`fileName`,`filePath`,`fileSize`,`fileMime`,`duration`,`messageData`,`hash`,`state`,`date`,`watchTime`,`mid`,`dialogId`";

  private final RoomDatabase __db;

  private final EntityInsertionAdapter<DownloadInfo> __insertionAdapterOfDownloadInfo;

  private final EntityInsertionAdapter<DownloadInfo> __insertionAdapterOfDownloadInfo_1;

  private final EntityDeletionOrUpdateAdapter<DownloadInfo> __deletionAdapterOfDownloadInfo;

  private final EntityDeletionOrUpdateAdapter<DownloadInfo> __updateAdapterOfDownloadInfo;

  private final SharedSQLiteStatement __preparedStmtOfDeleteByDocumentId;

  private final SharedSQLiteStatement __preparedStmtOfUpdateWatchByDocumentId;

  private final SharedSQLiteStatement __preparedStmtOfUpdateWatchByDocumentId_1;

  public DownloadInfoDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDownloadInfo = new EntityInsertionAdapter<DownloadInfo>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR ABORT INTO `download_info` (" + COLUMNS + ") VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final DownloadInfo entity) {
        __bind(statement, entity);
      }
    };
    this.__insertionAdapterOfDownloadInfo_1 = new EntityInsertionAdapter<DownloadInfo>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `download_info` (" + COLUMNS + ") VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final DownloadInfo entity) {
        __bind(statement, entity);
      }
    };
    this.__deletionAdapterOfDownloadInfo = new EntityDeletionOrUpdateAdapter<DownloadInfo>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "DELETE FROM `download_info` WHERE `documentId` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final DownloadInfo entity) {
        statement.bindLong(1, entity.getDocumentId());
      }
    };
    this.__updateAdapterOfDownloadInfo = new EntityDeletionOrUpdateAdapter<DownloadInfo>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "UPDATE OR ABORT `download_info` SET `documentId` = ?,`fileName` = ?,`filePath` = ?,`fileSize` = ?,`fileMime` = ?,`duration` = ?,`messageData` = ?,`hash` = ?,`state` = ?,`date` = ?,`watchTime` = ?,`mid` = ?,`dialogId` = ? WHERE `documentId` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final DownloadInfo entity) {
        __bind(statement, entity);
        statement.bindLong(14, entity.getDocumentId());
      }
    };
    this.__preparedStmtOfDeleteByDocumentId = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        return "DELETE FROM download_info WHERE documentId = ?";
      }
    };
    this.__preparedStmtOfUpdateWatchByDocumentId = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        return "UPDATE download_info SET watchTime = ? WHERE documentId = ?";
      }
    };
    this.__preparedStmtOfUpdateWatchByDocumentId_1 = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        return "UPDATE download_info SET state = ? WHERE documentId = ?";
      }
    };
  }

  private static void __bind(final SupportSQLiteStatement statement, final DownloadInfo entity) {
    statement.bindLong(1, entity.getDocumentId());
    statement.bindString(2, entity.getFileName());
    statement.bindString(3, entity.getFilePath());
    statement.bindLong(4, entity.getFileSize());
    statement.bindString(5, entity.getFileMime());
    statement.bindLong(6, entity.getDuration());
    if (entity.getMessageData() == null) {
      statement.bindNull(7);
    } else {
      statement.bindBlob(7, entity.getMessageData());
    }
    statement.bindLong(8, entity.getHash());
    statement.bindLong(9, entity.getState());
    statement.bindLong(10, entity.getDate());
    statement.bindLong(11, entity.getWatchTime());
    statement.bindLong(12, entity.getMid());
    statement.bindLong(13, entity.getDialogId());
  }

  @Override
  public void insert(final DownloadInfo downloadInfo) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfDownloadInfo.insert(downloadInfo);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertOrUpdate(final DownloadInfo downloadInfo) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfDownloadInfo_1.insert(downloadInfo);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteList(final List<DownloadInfo> downloadInfoList) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfDownloadInfo.handleMultiple(downloadInfoList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final DownloadInfo downloadInfo) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfDownloadInfo.handle(downloadInfo);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteByDocumentId(final long documentId) {
    __execute(__preparedStmtOfDeleteByDocumentId, documentId);
  }

  @Override
  public void updateWatchByDocumentId(final long documentId, final long watchTime) {
    __execute(__preparedStmtOfUpdateWatchByDocumentId, watchTime, documentId);
  }

  @Override
  public void updateWatchByDocumentId(final long documentId, final int newState) {
    __execute(__preparedStmtOfUpdateWatchByDocumentId_1, newState, documentId);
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
  public DownloadInfo queryByDocumentId(final long documentId) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM download_info WHERE documentId = ?", 1);
    _statement.bindLong(1, documentId);
    final List<DownloadInfo> _result = __queryList(_statement);
    return _result.isEmpty() ? null : _result.get(0);
  }

  @Override
  public List<DownloadInfo> getUnDownloadList() {
    return __queryList(RoomSQLiteQuery.acquire("SELECT * FROM download_info WHERE state = 0", 0));
  }

  @Override
  public List<DownloadInfo> getDownloadedList() {
    return __queryList(RoomSQLiteQuery.acquire("SELECT * FROM download_info WHERE state = 1", 0));
  }

  @Override
  public List<DownloadInfo> getAll() {
    return __queryList(RoomSQLiteQuery.acquire("SELECT * FROM download_info", 0));
  }

  private List<DownloadInfo> __queryList(final RoomSQLiteQuery _statement) {
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfDocumentId = CursorUtil.getColumnIndexOrThrow(_cursor, "documentId");
      final int _cursorIndexOfFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "fileName");
      final int _cursorIndexOfFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "filePath");
      final int _cursorIndexOfFileSize = CursorUtil.getColumnIndexOrThrow(_cursor, "fileSize");
      final int _cursorIndexOfFileMime = CursorUtil.getColumnIndexOrThrow(_cursor, "fileMime");
      final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
      final int _cursorIndexOfMessageData = CursorUtil.getColumnIndexOrThrow(_cursor, "messageData");
      final int _cursorIndexOfHash = CursorUtil.getColumnIndexOrThrow(_cursor, "hash");
      final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
      final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
      final int _cursorIndexOfWatchTime = CursorUtil.getColumnIndexOrThrow(_cursor, "watchTime");
      final int _cursorIndexOfMid = CursorUtil.getColumnIndexOrThrow(_cursor, "mid");
      final int _cursorIndexOfDialogId = CursorUtil.getColumnIndexOrThrow(_cursor, "dialogId");
      final List<DownloadInfo> _result = new ArrayList<DownloadInfo>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        _result.add(new DownloadInfo(_cursor.getLong(_cursorIndexOfDocumentId), _cursor.getString(_cursorIndexOfFileName),
            _cursor.getString(_cursorIndexOfFilePath), _cursor.getLong(_cursorIndexOfFileSize), _cursor.getString(_cursorIndexOfFileMime),
            _cursor.getLong(_cursorIndexOfDuration), _cursor.isNull(_cursorIndexOfMessageData) ? null : _cursor.getBlob(_cursorIndexOfMessageData),
            _cursor.getInt(_cursorIndexOfHash), _cursor.getInt(_cursorIndexOfState), _cursor.getLong(_cursorIndexOfDate),
            _cursor.getLong(_cursorIndexOfWatchTime), _cursor.getInt(_cursorIndexOfMid), _cursor.getLong(_cursorIndexOfDialogId)));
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
