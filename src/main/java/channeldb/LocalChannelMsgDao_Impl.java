package channeldb;

import androidx.annotation.NonNull;
import androidx.room.RoomDatabase;

import com.lanmerex.channel.LocalChannelMsgDao;

import java.util.Collections;
import java.util.List;

/** Room implementation of LocalChannelMsgDao; the interface declares no queries. */
public final class LocalChannelMsgDao_Impl implements LocalChannelMsgDao {
  private final RoomDatabase __db;

  public LocalChannelMsgDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
