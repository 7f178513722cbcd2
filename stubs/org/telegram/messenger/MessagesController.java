package org.telegram.messenger;

import android.content.SharedPreferences;

/**
 * Stand-in for the host client's messages controller: its global settings stores.
 */
public class MessagesController {

    public static SharedPreferences getGlobalMainSettings() {
        return ApplicationLoader.applicationContext.getSharedPreferences("mainconfig", 0);
    }

    public static SharedPreferences getGlobalNotificationsSettings() {
        return ApplicationLoader.applicationContext.getSharedPreferences("Notifications", 0);
    }
}
