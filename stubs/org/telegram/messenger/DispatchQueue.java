package org.telegram.messenger;

import android.os.Handler;
import android.os.HandlerThread;

/**
 * Stand-in for the host client's named background queue: one looper thread running posted work in
 * order.
 */
public class DispatchQueue {

    public DispatchQueue(String name) {
        HandlerThread thread = new HandlerThread(name);
        thread.setDaemon(true);
        thread.start();
        handler = new Handler(thread.getLooper());
    }

    public void postRunnable(Runnable runnable) {
        handler.post(runnable);
    }

    public volatile Handler handler;
}
