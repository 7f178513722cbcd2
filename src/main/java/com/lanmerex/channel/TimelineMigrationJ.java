package com.lanmerex.channel;

import androidx.annotation.NonNull;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

/** Auto-migration 8 to 9: adds the message and music_info tables with their indices. */
final class TimelineMigrationJ extends Migration {
  TimelineMigrationJ() {
    super(8, 9);
  }

  @Override
  public void migrate(@NonNull final SupportSQLiteDatabase db) {
    db.execSQL(OwnAiChangeListener.MESSAGE);
    db.execSQL(OwnAiChangeListener.MESSAGE_INDEX);
    db.execSQL(OwnAiChangeListener.MUSIC_INFO);
    db.execSQL(OwnAiChangeListener.MUSIC_INFO_INDEX);
  }
}
