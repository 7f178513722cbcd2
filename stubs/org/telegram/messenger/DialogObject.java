package org.telegram.messenger;

/**
 * Stand-in for the host client's dialog id helpers: users have positive ids.
 */
public class DialogObject {

    public static boolean isUserDialog(long dialogId) {
        return dialogId > 0;
    }
}
