package org.telegram.messenger;

/**
 * Stand-in for the host client's utilities: its one-argument callback type and the stage queue.
 */
public class Utilities {

    public interface Callback<T> {
        void run(T arg);
    }

    public static volatile DispatchQueue stageQueue = new DispatchQueue("stageQueue");
}
