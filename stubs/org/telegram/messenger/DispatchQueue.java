package org.telegram.messenger;

import android.os.Handler;
import android.os.HandlerThread;

/**
 * Stand-in for the host client's background queue: a named thread that runs what is posted to it
 * in order.
 */
public class DispatchQueue extends HandlerThread {

    public volatile Handler handler;

    public DispatchQueue(String name) {
        super(name);
        start();
        handler = new Handler(getLooper());
    }

    public boolean postRunnable(Runnable runnable) {
        return handler.post(runnable);
    }
}
