package org.telegram.ui;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stand-in for the host client's executor factory: a named single-thread executor.
 */
public class Schedules {

    public static ExecutorService createSingleFreeExecutor(String name) {
        return Executors.newSingleThreadExecutor(r -> {
            Thread thread = new Thread(r, name);
            thread.setDaemon(true);
            return thread;
        });
    }
}
