package org.telegram.messenger;

import android.content.SharedPreferences;

/**
 * Stand-in for the host client's messages controller: only its global settings store.
 */
public class MessagesController {

    public static SharedPreferences getGlobalNotificationsSettings() {
        return ApplicationLoader.applicationContext.getSharedPreferences("Notifications", 0);
    }
}
