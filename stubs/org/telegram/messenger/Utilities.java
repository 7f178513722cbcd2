package org.telegram.messenger;

/**
 * Stand-in for the host client's utilities: its one-argument callback type and hex of bytes.
 */
public class Utilities {

    public static String bytesToHex(byte[] bytes) {
        StringBuilder hex = new StringBuilder();
        for (byte b : bytes) {
            hex.append(String.format("%02X", b));
        }
        return hex.toString();
    }

    public interface Callback<T> {
        void run(T arg);
    }
}
