package org.telegram.messenger;

import android.content.Context;
import android.graphics.Point;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.util.HashMap;

/**
 * Stand-in for the host client's UI helpers: density-independent pixels, the UI thread, fonts
 * and the keyboard.
 */
public class AndroidUtilities {

    public static float density = 1f;
    public static Point displaySize = new Point();
    public static int navigationBarHeight;
    public static RectF rectTmp = new RectF();
    public static int statusBarHeight;
    private static final Handler handler = new Handler(Looper.getMainLooper());
    private static final HashMap<String, Typeface> typefaces = new HashMap<>();

    static {
        checkDisplaySize();
    }

    public static Typeface bold() {
        return getTypeface("fonts/rmedium.ttf");
    }

    public static void cancelRunOnUIThread(Runnable runnable) {
        handler.removeCallbacks(runnable);
    }

    private static void checkDisplaySize() {
        if (ApplicationLoader.applicationContext == null) return;
        android.util.DisplayMetrics metrics = ApplicationLoader.applicationContext.getResources().getDisplayMetrics();
        density = metrics.density;
        displaySize.set(metrics.widthPixels, metrics.heightPixels);
    }

    public static int dp(float value) {
        checkDisplaySize();
        return value == 0 ? 0 : (int) Math.ceil(density * value);
    }

    public static float dpf2(float value) {
        checkDisplaySize();
        return density * value;
    }

    /** A font from the app's assets, or the system font of that weight when the asset is missing. */
    public static Typeface getTypeface(String assetPath) {
        Typeface typeface = typefaces.get(assetPath);
        if (typeface == null) {
            try {
                typeface = Typeface.createFromAsset(ApplicationLoader.applicationContext.getAssets(), assetPath);
            } catch (Exception e) {
                typeface = assetPath.contains("mono") ? Typeface.MONOSPACE : assetPath.contains("medium") ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT;
            }
            typefaces.put(assetPath, typeface);
        }
        return typeface;
    }

    public static void hideKeyboard(View view) {
        if (view == null) return;
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static void runOnUIThread(Runnable runnable) {
        runOnUIThread(runnable, 0);
    }

    public static void runOnUIThread(Runnable runnable, long delay) {
        if (delay == 0 && Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            handler.postDelayed(runnable, delay);
        }
    }
}
