package org.telegram.messenger;

import android.util.Log;

/**
 * Stand-in for the host client's log: errors go to the Android log.
 */
public class FileLog {

    public static void e(Throwable e) {
        Log.e("tmessages", "error", e);
    }
}
