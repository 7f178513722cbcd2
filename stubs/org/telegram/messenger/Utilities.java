package org.telegram.messenger;

/**
 * Stand-in for the host client's utilities: its one-argument callback type.
 */
public class Utilities {

    public interface Callback<T> {
        void run(T arg);
    }
}
