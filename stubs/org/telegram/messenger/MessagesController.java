package org.telegram.messenger;

import android.content.SharedPreferences;

/**
 * Stand-in for the host client's messages controller: its global settings store, and per
 * account the datacenter of web files.
 */
public class MessagesController {

    private static final MessagesController[] instances = new MessagesController[UserConfig.MAX_ACCOUNT_COUNT];

    public int webFileDatacenterId = 4;

    public static SharedPreferences getGlobalNotificationsSettings() {
        return ApplicationLoader.applicationContext.getSharedPreferences("Notifications", 0);
    }

    public static synchronized MessagesController getInstance(int account) {
        if (instances[account] == null) instances[account] = new MessagesController();
        return instances[account];
    }
}
