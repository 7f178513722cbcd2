package com.lanmerex.channel;

import androidx.annotation.NonNull;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

/** Auto-migration 5 to 6: adds the feed_video_data table. */
final class TimelineMigrationC extends Migration {
  TimelineMigrationC() {
    super(5, 6);
  }

  @Override
  public void migrate(@NonNull final SupportSQLiteDatabase db) {
    db.execSQL(OwnAiChangeListener.FEED_VIDEO_DATA);
  }
}
