package org.telegram.messenger;

/**
 * Stand-in for the host client's shared config: the custom-tabs override, flipped and stored in
 * "mainconfig".
 */
public class SharedConfig {

    public static int fontSize = 16;
    public static boolean fontSizeIsDefault = true;
    public static boolean overrideCustomTabs;
    public static boolean streamMedia = true;

    public static void toggleOverrideCustomTabs() {
        overrideCustomTabs = !overrideCustomTabs;
        ApplicationLoader.applicationContext.getSharedPreferences("mainconfig", 0).edit()
                .putBoolean("overrideCustomTabs", overrideCustomTabs).apply();
    }

    public static boolean useClassicStyleLayout;
}
