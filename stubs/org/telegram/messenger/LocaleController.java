package org.telegram.messenger;

/**
 * Stand-in for the host client's string lookup: the app's string resource by id.
 */
public class LocaleController {

    public static String formatString(int res, Object... args) {
        return ApplicationLoader.applicationContext.getString(res, args);
    }

    public static String formatString(String key, int res, Object... args) {
        return formatString(res, args);
    }

    public static String getString(String key, int res) {
        return ApplicationLoader.applicationContext.getString(res);
    }
}
