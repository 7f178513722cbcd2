package org.telegram.messenger;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Looper;
import android.net.Uri;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;

import java.util.HashMap;
import android.app.Activity;
import android.content.ContextWrapper;
import java.io.File;
import java.util.Locale;

/**
 * Stand-in for the host client's UI helpers: density-independent pixels, the UI thread, fonts
 * and the keyboard.
 */
public class AndroidUtilities {

    public static float density = 1f;
    public static Point displaySize = new Point();
    private static final Handler handler = new Handler(Looper.getMainLooper());
    public static int navigationBarHeight;
    public static RectF rectTmp = new RectF();
    public static int statusBarHeight;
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

    /** Relative luminance of a colour, 0 (black) to 1 (white). */
    public static float computePerceivedBrightness(int color) {
        return (Color.red(color) * 0.2126f + Color.green(color) * 0.7152f + Color.blue(color) * 0.0722f) / 255f;
    }

    public static int dp(float value) {
        checkDisplaySize();
        return value == 0 ? 0 : (int) Math.ceil(density * value);
    }

    public static float dpf2(float value) {
        checkDisplaySize();
        return density * value;
    }

    /** Lets the window draw under the status and navigation bars. */
    public static void enableEdgeToEdge(Window window) {
        window.setDecorFitsSystemWindows(false);
    }

    /** The host part of a URL ("https://a.b/c" gives "a.b"), or null. */
    public static String getHostAuthority(String url) {
        if (url == null) return null;
        return Uri.parse(url).getAuthority();
    }

    public static int getPhotoSize() {
        return photoSize;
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

    public static float lerp(float a, float b, float f) {
        return a + f * (b - a);
    }

    public static CharSequence replaceNewLines(CharSequence text) {
        return text.toString().replace('\n', ' ');
    }

    public static void runOnUIThread(Runnable runnable) {
        runOnUIThread(runnable, 0);
    }

    /** Posts to the main thread's handler, as the host does, even when called on the main thread. */
    public static void runOnUIThread(Runnable runnable, long delay) {
        handler.postDelayed(runnable, delay);
    }

    public static void setLightNavigationBar(Dialog dialog, boolean enable) {
        if (dialog.getWindow() == null) return;
        View decor = dialog.getWindow().getDecorView();
        int flags = decor.getSystemUiVisibility();
        decor.setSystemUiVisibility(enable ? flags | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR : flags & ~View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);
    }

    public static void setNavigationBarColor(Dialog dialog, int color, boolean animated) {
        if (dialog.getWindow() != null) dialog.getWindow().setNavigationBarColor(color);
    }

    /** A light tick, as for a moving text cursor. */
    public static void vibrateCursor(View view) {
        view.performHapticFeedback(android.view.HapticFeedbackConstants.TEXT_HANDLE_MOVE);
    }

    public static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper && !(context instanceof Activity)) context = ((ContextWrapper) context).getBaseContext();
        return context instanceof Activity ? (Activity) context : null;
    }

    /**
     * A static map image's address at the map server named by the setting map.url (-1 as the
     * provider type is the server's default map).
     */
    public static String formapMapUrl(int account, double lat, double lon, int width, int height, boolean marker, int zoom, int provider) {
        return String.format(Locale.US, "%s?center=%.6f,%.6f&zoom=%d&size=%dx%d&scale=%d&marker=%b&type=%d",
                System.getProperty("map.url", "http://127.0.0.1/staticmap"), lat, lon, zoom, width, height, Math.min(2, (int) Math.ceil(density)), marker, provider);
    }

    public static String formatFileSize(long size) {
        if (size < 1024) return size + " B";
        if (size < 1024 * 1024) return String.format(Locale.US, "%.1f KB", size / 1024f);
        return String.format(Locale.US, "%.1f MB", size / 1024f / 1024f);
    }

    public static File getLogsDir() {
        File dir = new File(ApplicationLoader.applicationContext.getExternalFilesDir(null), "logs");
        dir.mkdirs();
        return dir;
    }

    public static void setLightStatusBar(Activity activity, boolean light) {
        View decor = activity.getWindow().getDecorView();
        int flags = decor.getSystemUiVisibility();
        decor.setSystemUiVisibility(light ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    public static boolean showKeyboard(View view) {
        InputMethodManager manager = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        return manager.showSoftInput(view, 0);
    }
    private static long lastClickTime;

    /**
     * True when called again within 200 ms of the last call.
     */
    public static boolean doubleClick() {
        long now = android.os.SystemClock.elapsedRealtime();
        boolean repeat = now - lastClickTime < 200;
        lastClickTime = now;
        return repeat;
    }
    public static int photoSize = 1280;

    /** The name with the words that start with the query in bold. */
    public static CharSequence generateSearchName(String first, String last, String query) {
        String name = ((first == null ? "" : first) + " " + (last == null ? "" : last)).trim();
        android.text.SpannableStringBuilder result = new android.text.SpannableStringBuilder(name);
        String lower = name.toLowerCase(java.util.Locale.ROOT), q = query.toLowerCase(java.util.Locale.ROOT);
        for (int at = lower.indexOf(q); at >= 0 && !q.isEmpty(); at = lower.indexOf(q, at + q.length())) {
            if (at == 0 || lower.charAt(at - 1) == ' ') {
                result.setSpan(new android.text.style.StyleSpan(android.graphics.Typeface.BOLD), at, at + q.length(), android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return result;
    }

    /** Text between ** marks in bold, marks removed. */
    public static CharSequence replaceTags(String text) {
        android.text.SpannableStringBuilder result = new android.text.SpannableStringBuilder();
        String[] parts = text.split("\\*\\*", -1);
        for (int i = 0; i < parts.length; i++) {
            int start = result.length();
            result.append(parts[i]);
            if (i % 2 == 1) result.setSpan(new android.text.style.StyleSpan(android.graphics.Typeface.BOLD), start, result.length(), android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return result;
    }

    /** Shakes the view sideways by the given distance, settling back on a spring. */
    public static void shakeViewSpring(View view, float shiftDp) {
        new androidx.dynamicanimation.animation.SpringAnimation(view, androidx.dynamicanimation.animation.DynamicAnimation.TRANSLATION_X, 0)
            .setStartVelocity(dp(shiftDp) * 30f)
            .start();
    }

    /**
     * Opens a message's file (its attach path, else its place in the cache) in another app with
     * ACTION_VIEW; false when there is no file or no app takes it.
     */
    public static boolean openForView(MessageObject message, Activity activity, org.telegram.ui.ActionBar.Theme.ResourcesProvider resourcesProvider, boolean restrict) {
        if (message == null || activity == null) {
            return false;
        }
        File file = null;
        if (message.messageOwner.attachPath != null && message.messageOwner.attachPath.length() != 0) {
            file = new File(message.messageOwner.attachPath);
        }
        if (file == null || !file.exists()) {
            file = FileLoader.getInstance(message.currentAccount).getPathToMessage(message.messageOwner);
        }
        if (!file.exists()) {
            return false;
        }
        android.content.Intent intent = new android.content.Intent(android.content.Intent.ACTION_VIEW);
        intent.setFlags(android.content.Intent.FLAG_GRANT_READ_URI_PERMISSION);
        Uri uri;
        try {
            uri = androidx.core.content.FileProvider.getUriForFile(activity, ApplicationLoader.getApplicationId() + ".provider", file);
        } catch (Exception e) {
            uri = Uri.fromFile(file);
        }
        intent.setDataAndType(uri, message.getMimeType());
        try {
            activity.startActivityForResult(intent, 500);
        } catch (Exception e) {
            return false;
        }
        return true;
    }

    public static void addToClipboard(CharSequence text) {
        android.content.ClipboardManager clipboard = (android.content.ClipboardManager) ApplicationLoader.applicationContext.getSystemService(android.content.Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(android.content.ClipData.newPlainText("label", text));
    }

    public static void requestAdjustNothing(android.app.Activity activity, int classGuid) {
        if (activity != null) activity.getWindow().setSoftInputMode(android.view.WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
    }

    public static void requestAdjustResize(android.app.Activity activity, int classGuid) {
        if (activity != null) activity.getWindow().setSoftInputMode(android.view.WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    public static void setScrollViewEdgeEffectColor(android.widget.ScrollView scrollView, int color) {
        scrollView.setEdgeEffectColor(color);
    }

    public static android.graphics.Rect rectTmp2 = new android.graphics.Rect();

    /** The storage roots the cache may live on: the app's external files dirs. */
    public static java.util.ArrayList<File> getRootDirs() {
        java.util.ArrayList<File> dirs = new java.util.ArrayList<>();
        for (File dir : ApplicationLoader.applicationContext.getExternalFilesDirs(null)) {
            if (dir != null) dirs.add(dir);
        }
        if (dirs.isEmpty()) dirs.add(ApplicationLoader.applicationContext.getFilesDir());
        return dirs;
    }

    /** Seconds as m:ss, or h:mm:ss from an hour on. */
    public static String formatShortDuration(int duration) {
        int h = duration / 3600, m = duration / 60 % 60, s = duration % 60;
        return h > 0 ? String.format(java.util.Locale.US, "%d:%02d:%02d", h, m, s) : String.format(java.util.Locale.US, "%d:%02d", m, s);
    }

    /** The distribution channel the app was built for: its manifest meta-data "CHANNEL", or null. */
    public static String getChannelId(android.content.Context context) {
        try {
            android.os.Bundle data = context.getPackageManager().getApplicationInfo(context.getPackageName(), android.content.pm.PackageManager.GET_META_DATA).metaData;
            return data == null ? null : data.getString("CHANNEL");
        } catch (android.content.pm.PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
