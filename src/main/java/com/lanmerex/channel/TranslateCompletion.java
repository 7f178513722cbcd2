package com.lanmerex.channel;

import androidx.annotation.NonNull;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

/** Auto-migration 4 to 5: adds the user_local_setting table. */
final class TranslateCompletion extends Migration {
  TranslateCompletion() {
    super(4, 5);
  }

  @Override
  public void migrate(@NonNull final SupportSQLiteDatabase db) {
    db.execSQL(OwnAiChangeListener.USER_LOCAL_SETTING);
  }
}
