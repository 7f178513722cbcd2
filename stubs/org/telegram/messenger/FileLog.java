package org.telegram.messenger;

import android.util.Log;

/**
 * Stand-in for the host client's log: messages and errors go to the Android log.
 */
public class FileLog {

    public static void d(String message) {
        Log.d("messenger", message);
    }

    public static void e(Throwable e) {
        Log.e("messenger", "error", e);
    }

    public static void e(String message) {
        Log.e("tmessages", message);
    }

    public static void e(String message, Throwable e) {
        e(message);
        e(e);
    }
}
