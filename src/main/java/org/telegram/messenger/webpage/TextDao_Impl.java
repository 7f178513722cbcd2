package org.telegram.messenger.webpage;

import android.database.Cursor;
import androidx.annotation.NonNull;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.Collections;
import java.util.List;

/** Room implementation of TextDao over the text_records table. */
@SuppressWarnings({"unchecked", "deprecation"})
public final class TextDao_Impl implements TextDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<TextRecord> __insertionAdapterOfTextRecord;

  public TextDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfTextRecord = new EntityInsertionAdapter<TextRecord>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `text_records` (`cache_key`,`texts`) VALUES (?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final TextRecord entity) {
        statement.bindString(1, entity.getCacheKey());
        statement.bindString(2, entity.getTextsJson());
      }
    };
  }

  @Override
  public void saveTexts(final TextRecord record) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfTextRecord.insert(record);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertOrUpdate(final TextRecord record) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfTextRecord.insert(record);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public TextRecord loadTexts(final String cacheKey) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM text_records WHERE cache_key = ?", 1);
    _statement.bindString(1, cacheKey);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfCacheKey = CursorUtil.getColumnIndexOrThrow(_cursor, "cache_key");
      final int _cursorIndexOfTextsJson = CursorUtil.getColumnIndexOrThrow(_cursor, "texts");
      if (_cursor.moveToFirst()) {
        return new TextRecord(_cursor.getString(_cursorIndexOfCacheKey), _cursor.getString(_cursorIndexOfTextsJson));
      }
      return null;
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
