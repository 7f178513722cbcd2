package recentdialog;

import android.database.Cursor;
import androidx.annotation.NonNull;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.lanmerex.recent.entity.RecentDialogInfo;
import com.lanmerex.recent.entity.RecentDialogInfoDao;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Room implementation of RecentDialogInfoDao over the recent_dialog table. */
@SuppressWarnings({"unchecked", "deprecation"})
public final class RecentDialogInfoDao_Impl implements RecentDialogInfoDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<RecentDialogInfo> __insertionAdapterOfRecentDialogInfo;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllData;

  private final SharedSQLiteStatement __preparedStmtOfDeleteDataById;

  public RecentDialogInfoDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfRecentDialogInfo = new EntityInsertionAdapter<RecentDialogInfo>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `recent_dialog` (`id`,`time`) VALUES (?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final RecentDialogInfo entity) {
        statement.bindLong(1, entity.getId());
        statement.bindLong(2, entity.getTime());
      }
    };
    this.__preparedStmtOfDeleteAllData = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        return "DELETE FROM recent_dialog";
      }
    };
    this.__preparedStmtOfDeleteDataById = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        return "DELETE FROM recent_dialog WHERE id = ?";
      }
    };
  }

  @Override
  public void updateAllData(final List<RecentDialogInfo> list) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfRecentDialogInfo.insert(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final RecentDialogInfo info) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfRecentDialogInfo.insert(info);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAllData() {
    __execute(__preparedStmtOfDeleteAllData, null);
  }

  @Override
  public void deleteDataById(final long id) {
    __execute(__preparedStmtOfDeleteDataById, id);
  }

  private void __execute(final SharedSQLiteStatement statement, final Long arg) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = statement.acquire();
    if (arg != null) {
      _stmt.bindLong(1, arg);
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
  public List<RecentDialogInfo> getAll() {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM recent_dialog", 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      final List<RecentDialogInfo> _result = new ArrayList<RecentDialogInfo>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        _result.add(new RecentDialogInfo(_cursor.getLong(_cursorIndexOfId), _cursor.getLong(_cursorIndexOfTime)));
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
