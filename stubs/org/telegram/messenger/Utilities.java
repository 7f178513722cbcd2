package org.telegram.messenger;

/**
 * Stand-in for the host client's small helpers: one-argument callbacks and clamping.
 */
public class Utilities {

    public interface Callback<T> {
        void run(T arg);
    }

    public interface Callback2<T, T2> {
        void run(T arg, T2 arg2);
    }
}
