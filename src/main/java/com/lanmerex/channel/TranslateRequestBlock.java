package com.lanmerex.channel;

import androidx.annotation.NonNull;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

/** Auto-migration 6 to 7: adds the feed_video_hold table. */
final class TranslateRequestBlock extends Migration {
  TranslateRequestBlock() {
    super(6, 7);
  }

  @Override
  public void migrate(@NonNull final SupportSQLiteDatabase db) {
    db.execSQL(OwnAiChangeListener.FEED_VIDEO_HOLD);
  }
}
