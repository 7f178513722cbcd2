package com.lanmerex.channel;

import androidx.annotation.NonNull;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

/** Auto-migration 3 to 4: adds the recent_dialog table. */
final class ExceptionHandler extends Migration {
  ExceptionHandler() {
    super(3, 4);
  }

  @Override
  public void migrate(@NonNull final SupportSQLiteDatabase db) {
    db.execSQL(OwnAiChangeListener.RECENT_DIALOG);
  }
}
