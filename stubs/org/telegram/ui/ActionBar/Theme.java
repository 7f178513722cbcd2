package org.telegram.ui.ActionBar;

import android.util.SparseIntArray;

/**
 * Stand-in for the host client's theme: colour keys with the day theme's colours, and the
 * resources-provider type.
 */
public class Theme {

    private static final SparseIntArray colors = new SparseIntArray();
    public static final int key_chats_message = 4;
    public static final int key_chats_unreadCounter = 3;
    public static final int key_radioBackground = 1;
    public static final int key_radioBackgroundChecked = 2;
    public static final int key_windowBackgroundWhite = 5;
    public static final int key_windowBackgroundWhiteBlueButton = 6;

    static {
        colors.put(key_chats_message, 0xff000000);
        colors.put(key_chats_unreadCounter, 0xff4ecc5e);
        colors.put(key_radioBackground, 0xffb3b3b3);
        colors.put(key_radioBackgroundChecked, 0xff37a9f0);
        colors.put(key_windowBackgroundWhite, 0xffffffff);
        colors.put(key_windowBackgroundWhiteBlueButton, 0xff1e88d3);
    }

    public static int getColor(int key) {
        return colors.get(key);
    }

    /** The day theme is the one theme here. */
    public static boolean isCurrentThemeDark() {
        return false;
    }

    public interface ResourcesProvider {
    }
}
