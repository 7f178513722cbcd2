package org.telegram.messenger;

/**
 * Stand-in for the host client's string lookup: the app's string resource by id.
 */
public class LocaleController {

    public static String getString(int res) {
        return ApplicationLoader.applicationContext.getString(res);
    }

    public static String getString(String key, int res) {
        return ApplicationLoader.applicationContext.getString(res);
    }
}
