package org.telegram.messenger;

/**
 * Stand-in for the host client's shared config: the custom-tabs override, flipped and stored in
 * "mainconfig", and the device's performance class from its memory and cores.
 */
public class SharedConfig {

    public static final int PERFORMANCE_CLASS_AVERAGE = 1;
    public static final int PERFORMANCE_CLASS_HIGH = 2;
    public static final int PERFORMANCE_CLASS_LOW = 0;
    public static boolean overrideCustomTabs;

    public static int getDevicePerformanceClass() {
        android.app.ActivityManager manager = (android.app.ActivityManager) ApplicationLoader.applicationContext.getSystemService(android.content.Context.ACTIVITY_SERVICE);
        int memoryClass = manager.getMemoryClass();
        int cores = Runtime.getRuntime().availableProcessors();
        return cores <= 2 || memoryClass <= 100 ? PERFORMANCE_CLASS_LOW : cores <= 4 || memoryClass <= 160 ? PERFORMANCE_CLASS_AVERAGE : PERFORMANCE_CLASS_HIGH;
    }

    public static void toggleOverrideCustomTabs() {
        overrideCustomTabs = !overrideCustomTabs;
        ApplicationLoader.applicationContext.getSharedPreferences("mainconfig", 0).edit()
                .putBoolean("overrideCustomTabs", overrideCustomTabs).apply();
    }

    public static int fontSize = 16;
    public static int mapPreviewType = 2;
    public static boolean fontSizeIsDefault = true;
    public static boolean streamMedia = true;

    public static boolean useClassicStyleLayout;

    /** The cache folder chosen by the user; null for the default. */
    public static String storageCacheDir;

    public static android.content.SharedPreferences getPreferences() {
        return ApplicationLoader.applicationContext.getSharedPreferences("userconfing", 0);
    }

    /** The proxies the user added; none here. */
    public static java.util.ArrayList<Object> proxyList = new java.util.ArrayList<>();
}
