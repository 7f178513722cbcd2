package org.telegram.messenger;

import android.util.Log;

/**
 * Stand-in for the host client's file log: written to the Android log.
 */
public class FileLog {

    public static void d(String message) {
        Log.d("tmessages", message);
    }

    public static void e(String message) {
        Log.e("tmessages", message);
    }

    public static void e(Throwable e) {
        Log.e("tmessages", "", e);
    }
}
