package com.lanmerex.channel;

import androidx.annotation.NonNull;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

/** Auto-migration 2 to 3: adds the recent_play_info table. */
final class IntegerHolderFactory extends Migration {
  IntegerHolderFactory() {
    super(2, 3);
  }

  @Override
  public void migrate(@NonNull final SupportSQLiteDatabase db) {
    db.execSQL(OwnAiChangeListener.RECENT_PLAY_INFO);
  }
}
