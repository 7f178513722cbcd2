package com.lanmerex.channel;

import androidx.annotation.NonNull;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

/** Auto-migration 7 to 8: adds the text_records table. */
final class TimelineMigrationI extends Migration {
  TimelineMigrationI() {
    super(7, 8);
  }

  @Override
  public void migrate(@NonNull final SupportSQLiteDatabase db) {
    db.execSQL(OwnAiChangeListener.TEXT_RECORDS);
  }
}
