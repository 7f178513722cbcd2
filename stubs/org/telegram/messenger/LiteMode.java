package org.telegram.messenger;

/**
 * Stand-in for the host client's power-saving switches: each bit of the flag is one kind of
 * animation; none is turned off here.
 */
public class LiteMode {

    private static int preset = 0xFFFFFFFF;

    public static boolean isEnabled(int flag) {
        return (preset & flag) == flag;
    }
}
