package org.telegram.messenger;

import java.security.SecureRandom;

/**
 * Stand-in for the host client's small helpers: callbacks and clamping.
 */
public class Utilities {

    public interface Callback<T> {
        void run(T arg);
    }

    public interface Callback2<T, T2> {
        void run(T arg, T2 arg2);
    }

    public interface Callback5<T, T2, T3, T4, T5> {
        void run(T arg, T2 arg2, T3 arg3, T4 arg4, T5 arg5);
    }

    public static float clamp(float value, float maxValue, float minValue) {
        return Math.max(Math.min(value, maxValue), minValue);
    }

    public static volatile DispatchQueue globalQueue = new DispatchQueue("globalQueue");
    public static SecureRandom random = new SecureRandom();

    public interface CallbackReturn<Arg, ReturnType> {
        ReturnType run(Arg arg);
    }

    public static String bytesToHex(byte[] bytes) {
        StringBuilder hex = new StringBuilder();
        for (byte b : bytes) {
            hex.append(String.format("%02X", b));
        }
        return hex.toString();
    }

    public static volatile DispatchQueue stageQueue = new DispatchQueue("stageQueue");
}
