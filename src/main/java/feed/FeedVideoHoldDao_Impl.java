package feed;

import android.database.Cursor;
import androidx.annotation.NonNull;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.util.CursorUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.lanmerex.feed.FeedVideoHold;
import com.lanmerex.feed.FeedVideoHoldDao;

import java.util.Collections;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/** Room implementation of FeedVideoHoldDao over the feed_video_hold table; every call suspends. */
@SuppressWarnings({"unchecked", "deprecation"})
public final class FeedVideoHoldDao_Impl implements FeedVideoHoldDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<FeedVideoHold> __insertionAdapterOfFeedVideoHold;

  private final EntityInsertionAdapter<FeedVideoHold> __insertionAdapterOfFeedVideoHold_1;

  private final EntityDeletionOrUpdateAdapter<FeedVideoHold> __updateAdapterOfFeedVideoHold;

  private static final FeedVideoDao_Impl.RowReader<FeedVideoHold> ROW = new FeedVideoDao_Impl.RowReader<FeedVideoHold>() {
    @Override
    public FeedVideoHold read(Cursor _cursor) {
      return new FeedVideoHold(_cursor.getLong(CursorUtil.getColumnIndexOrThrow(_cursor, "dialogId")),
          _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "minMsgId")), _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "maxMsgId")));
    }
  };

  public FeedVideoHoldDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfFeedVideoHold = new EntityInsertionAdapter<FeedVideoHold>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `feed_video_hold` (`dialogId`,`minMsgId`,`maxMsgId`) VALUES (?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final FeedVideoHold entity) {
        __bind(statement, entity);
      }
    };
    this.__insertionAdapterOfFeedVideoHold_1 = new EntityInsertionAdapter<FeedVideoHold>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR ABORT INTO `feed_video_hold` (`dialogId`,`minMsgId`,`maxMsgId`) VALUES (?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final FeedVideoHold entity) {
        __bind(statement, entity);
      }
    };
    this.__updateAdapterOfFeedVideoHold = new EntityDeletionOrUpdateAdapter<FeedVideoHold>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "UPDATE OR ABORT `feed_video_hold` SET `dialogId` = ?,`minMsgId` = ?,`maxMsgId` = ? WHERE `dialogId` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final FeedVideoHold entity) {
        __bind(statement, entity);
        statement.bindLong(4, entity.getDialogId());
      }
    };
  }

  private static void __bind(final SupportSQLiteStatement statement, final FeedVideoHold entity) {
    statement.bindLong(1, entity.getDialogId());
    statement.bindLong(2, entity.getMinMsgId());
    statement.bindLong(3, entity.getMaxMsgId());
  }

  @Override
  public Object insertOrUpdate(final FeedVideoHold feedVideoHold, final Continuation<? super Unit> $completion) {
    return FeedVideoDao_Impl.__write(__db, () -> __insertionAdapterOfFeedVideoHold.insert(feedVideoHold), $completion);
  }

  @Override
  public Object insert(final FeedVideoHold feedVideoHold, final Continuation<? super Unit> $completion) {
    return FeedVideoDao_Impl.__write(__db, () -> __insertionAdapterOfFeedVideoHold_1.insert(feedVideoHold), $completion);
  }

  @Override
  public Object insertOrUpdateAll(final List<FeedVideoHold> feedVideoHoldList, final Continuation<? super Unit> $completion) {
    return FeedVideoDao_Impl.__write(__db, () -> __insertionAdapterOfFeedVideoHold.insert(feedVideoHoldList), $completion);
  }

  @Override
  public Object insertAll(final List<FeedVideoHold> feedVideoHoldList, final Continuation<? super Unit> $completion) {
    return FeedVideoDao_Impl.__write(__db, () -> __insertionAdapterOfFeedVideoHold.insert(feedVideoHoldList), $completion);
  }

  @Override
  public Object updateAll(final List<FeedVideoHold> feedVideoHoldList, final Continuation<? super Unit> $completion) {
    return FeedVideoDao_Impl.__write(__db, () -> __updateAdapterOfFeedVideoHold.handleMultiple(feedVideoHoldList), $completion);
  }

  @Override
  public Object updateVideoHold(final FeedVideoHold feedVideoHold, final Continuation<? super Unit> $completion) {
    return FeedVideoDao_Impl.__write(__db, () -> __updateAdapterOfFeedVideoHold.handle(feedVideoHold), $completion);
  }

  @Override
  public Object deleteVideoHold(final long groupId, final Continuation<? super Unit> $completion) {
    return FeedVideoDao_Impl.__write(__db, () -> {
      final SupportSQLiteStatement _stmt = __db.compileStatement("DELETE FROM feed_video_hold WHERE dialogId = ?");
      _stmt.bindLong(1, groupId);
      _stmt.executeUpdateDelete();
    }, $completion);
  }

  @Override
  public Object queryVideoHold(final long groupId, final Continuation<? super FeedVideoHold> $completion) {
    return FeedVideoDao_Impl.__query(__db, "SELECT * FROM feed_video_hold WHERE dialogId = ?", true, ROW, $completion, groupId);
  }

  @Override
  public Object count(final Continuation<? super Integer> $completion) {
    return FeedVideoDao_Impl.__query(__db, "SELECT COUNT(*) FROM feed_video_hold", true, new FeedVideoDao_Impl.RowReader<Integer>() {
      @Override
      public Integer read(Cursor cursor) {
        return cursor.getInt(0);
      }
    }, $completion);
  }

  @Override
  public Object getAll(final Continuation<? super List<FeedVideoHold>> $completion) {
    return FeedVideoDao_Impl.__query(__db, "SELECT * FROM feed_video_hold", false, ROW, $completion);
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
