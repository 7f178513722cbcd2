/*
 * Keeps the static candelMessages flag in step with a boolean of the same key in the private
 * "mainconfig" preferences: hook sets both to true, and unhook sets both to false.
 */
package org.telegram.abhi;

import android.app.Activity;
import android.content.SharedPreferences;

import org.telegram.messenger.ApplicationLoader;

public class Hook {

    public static boolean candelMessages;

    public static void hook() {
        setCanDelMessages(true);
    }

    public static void setCanDelMessages(boolean candel)
    {
        candelMessages = candel;
        SharedPreferences config = ApplicationLoader.applicationContext.getSharedPreferences("mainconfig", Activity.MODE_PRIVATE);
        SharedPreferences.Editor editor = config.edit();
        // apply updates the in-memory preferences at once and writes to disk in the background,
        // without reporting failure.
        editor.putBoolean("candelMessages", candel).apply();
    }

    public static void unhook() {
        // Skips the preference write when the field is already false.
        if(candelMessages) {
            setCanDelMessages(false);
        }
    }
}
