package com.lanmerex.channel;

import androidx.annotation.NonNull;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

/** Auto-migration 1 to 2: adds the download_info table. */
final class TranslateCoroutine extends Migration {
  TranslateCoroutine() {
    super(1, 2);
  }

  @Override
  public void migrate(@NonNull final SupportSQLiteDatabase db) {
    db.execSQL(OwnAiChangeListener.DOWNLOAD_INFO);
  }
}
