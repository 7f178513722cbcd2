package org.telegram.messenger;

import android.content.SharedPreferences;

/**
 * Stand-in for the host client's messages controller: its per-account and global settings stores
 * and the download speed level.
 */
public class MessagesController {

    private static final MessagesController[] Instance = new MessagesController[UserConfig.MAX_ACCOUNT_COUNT];
    public int downloadPremiumLevel;

    public static synchronized MessagesController getInstance(int account) {
        if (Instance[account] == null) {
            Instance[account] = new MessagesController();
        }
        return Instance[account];
    }

    public static SharedPreferences getGlobalNotificationsSettings() {
        return ApplicationLoader.applicationContext.getSharedPreferences("Notifications", 0);
    }

    public static SharedPreferences getMainSettings(int account) {
        return ApplicationLoader.applicationContext.getSharedPreferences(account == 0 ? "mainconfig" : "mainconfig" + account, 0);
    }
}
