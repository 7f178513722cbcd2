package org.telegram.messenger;

/**
 * Stand-in for the host client's power-saving switches: a flag set is on unless the user turned
 * it off in the global main settings ("lite_mode" holds the turned-off flags).
 */
public class LiteMode {

    public static boolean isEnabled(int flags) {
        return (MessagesController.getGlobalMainSettings().getInt("lite_mode", 0) & flags) == 0;
    }
}
