package org.telegram.ui.ActionBar;

import android.util.SparseIntArray;

/**
 * Stand-in for the host client's theme: colour keys with the day theme's colours, and the
 * resources-provider type.
 */
public class Theme {

    private static final SparseIntArray colors = new SparseIntArray();
    public static final int key_chats_unreadCounter = 3;
    public static final int key_radioBackground = 1;
    public static final int key_radioBackgroundChecked = 2;

    static {
        colors.put(key_chats_unreadCounter, 0xff4ecc5e);
        colors.put(key_radioBackground, 0xffb3b3b3);
        colors.put(key_radioBackgroundChecked, 0xff37a9f0);
    }

    public static int getColor(int key) {
        return colors.get(key);
    }

    public interface ResourcesProvider {
    }
}
