package org.telegram.messenger;

import android.graphics.Point;

/**
 * Stand-in for the host client's UI utilities: screen size, density, dp and main-thread posting.
 */
public class AndroidUtilities {

    public static float density = 1;
    public static Point displaySize = new Point();
    public static int photoSize = 1280;
    private static long lastClickTime;
    public static final android.graphics.RectF rectTmp = new android.graphics.RectF();

    static {
        checkDisplaySize();
    }

    public static void checkDisplaySize() {
        if (ApplicationLoader.applicationContext != null) {
            android.util.DisplayMetrics metrics = ApplicationLoader.applicationContext.getResources().getDisplayMetrics();
            density = metrics.density;
            displaySize.set(metrics.widthPixels, metrics.heightPixels);
        }
    }

    /**
     * True when called again within 200 ms of the last call.
     */
    public static boolean doubleClick() {
        long now = android.os.SystemClock.elapsedRealtime();
        boolean repeat = now - lastClickTime < 200;
        lastClickTime = now;
        return repeat;
    }

    public static int dp(float value) {
        return value == 0 ? 0 : (int) Math.ceil(density * value);
    }

    public static android.graphics.Typeface getTypeface(String assetPath) {
        return android.graphics.Typeface.create(android.graphics.Typeface.DEFAULT, assetPath.contains("medium") || assetPath.contains("bold") ? android.graphics.Typeface.BOLD : android.graphics.Typeface.NORMAL);
    }

    public static void runOnUIThread(Runnable runnable) {
        runOnUIThread(runnable, 0);
    }

    public static void runOnUIThread(Runnable runnable, long delay) {
        ApplicationLoader.applicationHandler.postDelayed(runnable, delay);
    }
}
