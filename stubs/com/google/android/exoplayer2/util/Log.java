package com.google.android.exoplayer2.util;

/**
 * Stand-in for ExoPlayer's logger (ExoPlayer is not served at the versions tried): the Android log.
 */
public final class Log {

    public static void d(String tag, String message) {
        android.util.Log.d(tag, message);
    }
}
