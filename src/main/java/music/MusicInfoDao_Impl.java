package music;

import androidx.annotation.NonNull;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.lanmerex.music.dao.Message;
import com.lanmerex.music.dao.MusicInfo;
import com.lanmerex.music.dao.MusicInfoDao;

import java.util.Collections;
import java.util.List;

/** Room implementation of MusicInfoDao over the music_info and message tables. */
@SuppressWarnings({"unchecked", "deprecation"})
public final class MusicInfoDao_Impl implements MusicInfoDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<MusicInfo> __insertionAdapterOfMusicInfo;

  private final EntityInsertionAdapter<Message> __insertionAdapterOfMessage;

  public MusicInfoDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfMusicInfo = new EntityInsertionAdapter<MusicInfo>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `music_info` (`p_fid`,`fid`,`msg_id`,`group_id`,`unit_token`,`title`,`img_url`,`author`,`description`,`filename`,`link`,`msg_type`,`ct`,`stat`,`sortIdx`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final MusicInfo entity) {
        statement.bindString(1, entity.getParentFid());
        statement.bindString(2, entity.getFid());
        statement.bindLong(3, entity.getMsgId());
        statement.bindLong(4, entity.getGroupId());
        statement.bindLong(5, entity.getUnitToken());
        bindText(statement, 6, entity.getTitle());
        bindText(statement, 7, entity.getImgUrl());
        bindText(statement, 8, entity.getAuthor());
        bindText(statement, 9, entity.getDescription());
        bindText(statement, 10, entity.getFilename());
        bindText(statement, 11, entity.getLink());
        statement.bindLong(12, entity.getMsgType());
        if (entity.getCt() == null) {
          statement.bindNull(13);
        } else {
          statement.bindLong(13, entity.getCt());
        }
        statement.bindLong(14, entity.getStat());
        statement.bindLong(15, entity.getSortIdx());
      }
    };
    this.__insertionAdapterOfMessage = new EntityInsertionAdapter<Message>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `message` (`group_id`,`msg_id`,`message`,`group_msg_id`,`ct`) VALUES (?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final Message entity) {
        statement.bindLong(1, entity.getGroupId());
        statement.bindLong(2, entity.getMessageId());
        bindText(statement, 3, entity.getMessage());
        statement.bindString(4, entity.getGroupMsgId());
        statement.bindLong(5, entity.getCt());
      }
    };
  }

  private static void bindText(SupportSQLiteStatement statement, int index, String value) {
    if (value == null) {
      statement.bindNull(index);
    } else {
      statement.bindString(index, value);
    }
  }

  @Override
  public void addMusics(final List<MusicInfo> musics, final List<Message> messages) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfMusicInfo.insert(musics);
      __insertionAdapterOfMessage.insert(messages);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
