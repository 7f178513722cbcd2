package feed;

import android.database.Cursor;
import androidx.annotation.NonNull;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.lanmerex.feed.FeedVideoDao;
import com.lanmerex.feed.FeedVideoData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/** Room implementation of FeedVideoDao over the feed_video_data table; every call suspends. */
@SuppressWarnings({"unchecked", "deprecation"})
public final class FeedVideoDao_Impl implements FeedVideoDao {
  private static final String INSERT = " INTO `feed_video_data` (`channelId`,`mid`,`date`,`messageData`,`durations`,`width`,`height`,`isVertical`,`size`,`isWatched`) VALUES (?,?,?,?,?,?,?,?,?,?)";

  private final RoomDatabase __db;

  private final EntityInsertionAdapter<FeedVideoData> __insertionAdapterOfFeedVideoData;

  private final EntityInsertionAdapter<FeedVideoData> __insertionAdapterOfFeedVideoData_1;

  private final EntityDeletionOrUpdateAdapter<FeedVideoData> __updateAdapterOfFeedVideoData;

  public FeedVideoDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfFeedVideoData = new EntityInsertionAdapter<FeedVideoData>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR REPLACE" + INSERT;
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final FeedVideoData entity) {
        __bind(statement, entity);
      }
    };
    this.__insertionAdapterOfFeedVideoData_1 = new EntityInsertionAdapter<FeedVideoData>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR ABORT" + INSERT;
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final FeedVideoData entity) {
        __bind(statement, entity);
      }
    };
    this.__updateAdapterOfFeedVideoData = new EntityDeletionOrUpdateAdapter<FeedVideoData>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "UPDATE OR ABORT `feed_video_data` SET `channelId` = ?,`mid` = ?,`date` = ?,`messageData` = ?,`durations` = ?,`width` = ?,`height` = ?,`isVertical` = ?,`size` = ?,`isWatched` = ? WHERE `channelId` = ? AND `mid` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final FeedVideoData entity) {
        __bind(statement, entity);
        statement.bindLong(11, entity.getChannelId());
        statement.bindLong(12, entity.getMid());
      }
    };
  }

  private static void __bind(final SupportSQLiteStatement statement, final FeedVideoData entity) {
    statement.bindLong(1, entity.getChannelId());
    statement.bindLong(2, entity.getMid());
    statement.bindLong(3, entity.getDate());
    if (entity.getMessageData() == null) {
      statement.bindNull(4);
    } else {
      statement.bindBlob(4, entity.getMessageData());
    }
    statement.bindLong(5, entity.getDurations());
    statement.bindLong(6, entity.getWidth());
    statement.bindLong(7, entity.getHeight());
    statement.bindLong(8, entity.isVertical() ? 1 : 0);
    statement.bindLong(9, entity.getSize());
    statement.bindLong(10, entity.isWatched() ? 1 : 0);
  }

  /** Runs one insert or update in a transaction on Room's query dispatcher. */
  static Object __write(final RoomDatabase db, final Runnable write, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        db.beginTransaction();
        try {
          write.run();
          db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          db.endTransaction();
        }
      }
    }, $completion);
  }

  /** Row reader of a query result. */
  interface RowReader<T> {
    T read(Cursor cursor);
  }

  /**
   * Runs the query on Room's query dispatcher. Each "?" takes one argument; a list argument
   * becomes one placeholder per item. Booleans bind as 0/1.
   */
  static <T> Object __query(final RoomDatabase db, final String sql, final boolean single, final RowReader<T> reader, final Continuation<?> $completion, final Object... args) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    int _from = 0;
    int _argCount = 0;
    for (Object arg : args) {
      final int _at = sql.indexOf('?', _from);
      _stringBuilder.append(sql, _from, _at);
      final int _size = arg instanceof List ? ((List<?>) arg).size() : 1;
      StringUtil.appendPlaceholders(_stringBuilder, _size);
      _argCount += _size;
      _from = _at + 1;
    }
    _stringBuilder.append(sql.substring(_from));
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_stringBuilder.toString(), _argCount);
    int _argIndex = 1;
    for (Object arg : args) {
      for (Object value : arg instanceof List ? (List<?>) arg : Collections.singletonList(arg)) {
        _statement.bindLong(_argIndex++, value instanceof Boolean ? ((Boolean) value ? 1 : 0) : ((Number) value).longValue());
      }
    }
    return CoroutinesRoom.execute(db, false, DBUtil.createCancellationSignal(), new Callable<Object>() {
      @Override
      public Object call() throws Exception {
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
          final List<T> _result = new ArrayList<T>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            _result.add(reader.read(_cursor));
          }
          return single ? (_result.isEmpty() ? null : _result.get(0)) : _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, (Continuation<Object>) $completion);
  }

  private static final RowReader<Integer> INT = new RowReader<Integer>() {
    @Override
    public Integer read(Cursor cursor) {
      return cursor.isNull(0) ? null : cursor.getInt(0);
    }
  };

  private static final RowReader<FeedVideoData> ROW = new RowReader<FeedVideoData>() {
    @Override
    public FeedVideoData read(Cursor _cursor) {
      final int _messageData = CursorUtil.getColumnIndexOrThrow(_cursor, "messageData");
      return new FeedVideoData(_cursor.getLong(CursorUtil.getColumnIndexOrThrow(_cursor, "channelId")),
          _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "mid")), _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "date")),
          _cursor.isNull(_messageData) ? null : _cursor.getBlob(_messageData), _cursor.getLong(CursorUtil.getColumnIndexOrThrow(_cursor, "durations")),
          _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "width")), _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "height")),
          _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "isVertical")) != 0, _cursor.getLong(CursorUtil.getColumnIndexOrThrow(_cursor, "size")),
          _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "isWatched")) != 0);
    }
  };

  @Override
  public Object insertOrUpdate(final FeedVideoData feedVideoData, final Continuation<? super Unit> $completion) {
    return __write(__db, () -> __insertionAdapterOfFeedVideoData.insert(feedVideoData), $completion);
  }

  @Override
  public Object insert(final FeedVideoData feedVideoData, final Continuation<? super Unit> $completion) {
    return __write(__db, () -> __insertionAdapterOfFeedVideoData_1.insert(feedVideoData), $completion);
  }

  @Override
  public Object insertOrUpdateAll(final List<FeedVideoData> feedVideoDataList, final Continuation<? super Unit> $completion) {
    return __write(__db, () -> __insertionAdapterOfFeedVideoData.insert(feedVideoDataList), $completion);
  }

  @Override
  public Object insertAll(final List<FeedVideoData> feedVideoDataList, final Continuation<? super Unit> $completion) {
    return __write(__db, () -> __insertionAdapterOfFeedVideoData.insert(feedVideoDataList), $completion);
  }

  @Override
  public Object updateAll(final List<FeedVideoData> feedVideoDataList, final Continuation<? super Unit> $completion) {
    return __write(__db, () -> __updateAdapterOfFeedVideoData.handleMultiple(feedVideoDataList), $completion);
  }

  @Override
  public Object updateFeedVideo(final FeedVideoData feedVideoData, final Continuation<? super Unit> $completion) {
    return __write(__db, () -> __updateAdapterOfFeedVideoData.handle(feedVideoData), $completion);
  }

  @Override
  public Object getFilteredVideos(final List<Long> channelList, final int dateLimit, final boolean isVertical, final boolean isWatched, final int startTime, final int endTime, final boolean filterLargeFiles, final int limit, final Continuation<? super List<FeedVideoData>> $completion) {
    return __query(__db, "SELECT * FROM feed_video_data WHERE (channelId IN (?)) AND (date <= ?) AND (isVertical = ?) AND isWatched = ? AND (durations >= ? AND durations <= ?) AND (? = 0 OR size <= 524288000 * 2) ORDER BY RANDOM() LIMIT ?",
        false, ROW, $completion, channelList, dateLimit, isVertical, isWatched, startTime, endTime, filterLargeFiles, limit);
  }

  @Override
  public Object getFilteredVideosNoFilterVertical(final List<Long> channelList, final int dateLimit, final boolean isWatched, final int startTime, final int endTime, final boolean filterLargeFiles, final int limit, final Continuation<? super List<FeedVideoData>> $completion) {
    return __query(__db, "SELECT * FROM feed_video_data WHERE (channelId IN (?)) AND (date <= ?) AND isWatched = ? AND (durations >= ? AND durations <= ?) AND (? = 0 OR size <= 524288000 * 2) ORDER BY RANDOM() LIMIT ?",
        false, ROW, $completion, channelList, dateLimit, isWatched, startTime, endTime, filterLargeFiles, limit);
  }

  @Override
  public Object deleteVideoItem(final long groupId, final int msgId, final Continuation<? super Unit> $completion) {
    return __write(__db, () -> {
      final SupportSQLiteStatement _stmt = __db.compileStatement("DELETE FROM feed_video_data WHERE channelId = ? AND mid = ?");
      _stmt.bindLong(1, groupId);
      _stmt.bindLong(2, msgId);
      _stmt.executeUpdateDelete();
    }, $completion);
  }

  @Override
  public Object queryVideoItem(final long groupId, final int msgId, final Continuation<? super FeedVideoData> $completion) {
    return __query(__db, "SELECT * FROM feed_video_data WHERE channelId = ? AND mid = ?", true, ROW, $completion, groupId, msgId);
  }

  @Override
  public Object queryVideoItems(final long groupId, final List<Integer> msgIds, final Continuation<? super List<FeedVideoData>> $completion) {
    return __query(__db, "SELECT * FROM feed_video_data WHERE channelId = ? AND mid IN (?)", false, ROW, $completion, groupId, msgIds);
  }

  @Override
  public Object count(final Continuation<? super Integer> $completion) {
    return __query(__db, "SELECT COUNT(*) FROM feed_video_data", true, INT, $completion);
  }

  @Override
  public Object getWatchedItems(final Continuation<? super List<FeedVideoData>> $completion) {
    return __query(__db, "SELECT * FROM feed_video_data WHERE isWatched = 1", false, ROW, $completion);
  }

  @Override
  public Object getVideoCountByChannelId(final long channelId, final Continuation<? super Integer> $completion) {
    return __query(__db, "SELECT COUNT(*) FROM feed_video_data WHERE channelId = ?", true, INT, $completion, channelId);
  }

  @Override
  public Object getVideoCountByChannelIds(final List<Long> channelList, final Continuation<? super Integer> $completion) {
    return __query(__db, "SELECT COUNT(*) FROM feed_video_data WHERE channelId IN (?)", true, INT, $completion, channelList);
  }

  @Override
  public Object getMinDate(final Continuation<? super Integer> $completion) {
    return __query(__db, "SELECT date FROM feed_video_data ORDER BY date ASC LIMIT 1", true, INT, $completion);
  }

  @Override
  public Object getWatchedItems(final int maxDate, final Continuation<? super List<FeedVideoData>> $completion) {
    return __query(__db, "SELECT * FROM feed_video_data WHERE isWatched = 1 AND date < ?", false, ROW, $completion, maxDate);
  }

  @Override
  public Object getAllWithSize0(final Continuation<? super List<FeedVideoData>> $completion) {
    return __query(__db, "SELECT * FROM feed_video_data WHERE size = 0", false, ROW, $completion);
  }

  @Override
  public Object getAll(final Continuation<? super List<FeedVideoData>> $completion) {
    return __query(__db, "SELECT * FROM feed_video_data", false, ROW, $completion);
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
