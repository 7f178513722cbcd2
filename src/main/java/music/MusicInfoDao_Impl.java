package music;

import androidx.annotation.NonNull;
import androidx.room.RoomDatabase;

import com.lanmerex.music.dao.MusicInfoDao;

import java.util.Collections;
import java.util.List;

/** Room implementation of MusicInfoDao; the interface declares no queries. */
public final class MusicInfoDao_Impl implements MusicInfoDao {
  private final RoomDatabase __db;

  public MusicInfoDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
