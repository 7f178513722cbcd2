/*
 * Converts dp values to pixels through the AutoSize library and keeps the application's density
 * adapted before each conversion, re-applying the global adaptation on the main thread whenever
 * the density is not 3. It also supplies a layout scale factor chosen by SharedConfig's
 * classic-style flag and stores the chat font size in preferences. All mutable state lives in
 * SharedConfig and AutoSizeConfig; the singleton holds only constants.
 */
package com.lanmerex.common;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.util.TypedValue;

import me.jessyan.autosize.AutoSizeCompat;
import me.jessyan.autosize.AutoSizeConfig;
import me.jessyan.autosize.utils.AutoSizeUtils;

import mathutil.MathUtils;

import org.telegram.messenger.ApplicationLoader;
import org.telegram.messenger.SharedConfig;

public final class AutoSizeEtx {

    public static final AutoSizeEtx INSTANCE = new AutoSizeEtx();

    private static final float TARGET_DENSITY = 3f;
    private static final String FONS_SIZE = "fons_size";
    private static final String MAIN_CONFIG = "mainconfig";

    private AutoSizeEtx() {
    }

    /**
     * Swallows any failure from the density fix so a conversion still returns a value, using
     * whatever density is current.
     */
    private void checkFixAutoSize() {
        try {
            checkFixAutoSize(AutoSizeConfig.getInstance().getApplication());
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public static final int dp(float value) {
        // Zero returns 0 at once without touching AutoSize; dp2 and dpr behave the same way.
        return value == 0.0f ? 0 : INSTANCE.dp2px(value);
    }

    public static final int dp2(float value) {
        return value == 0.0f ? 0 : INSTANCE.dp2px(value);
    }

    public static final float dpf2(float value) {
        if (value == 0.0f) {
            return 0.0f;
        }
        INSTANCE.checkFixAutoSize();
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                AutoSizeConfig.getInstance().getApplication().getResources().getDisplayMetrics());
    }

    private int dp2px(float dp) {
        checkFixAutoSize();
        return AutoSizeUtils.dp2px(AutoSizeConfig.getInstance().getApplication(), dp);
    }

    public final int dp2pxScale(float dp) {
        checkFixAutoSize();
        int dp2px = AutoSizeUtils.dp2px(AutoSizeConfig.getInstance().getApplication(), dp);
        // Example: 20dp at density 3 gives 60px, then 60 × 0.9 = 54 in classic layout or 60 × 0.85
        // = 51 otherwise.
        return MathUtils.round(dp2px * getScale());
    }

    public static final int dpr(float value) {
        return value == 0.0f ? 0 : INSTANCE.dp2px(value);
    }

    public static final String SCALE_SP_KEY = "scale_sp_key";

    private static final float DEFAULT_SCALE = 0.9f;
    private static final float EXQUISITE_SCALE = 0.85f;

    public final void checkFixAutoSize(Context context) {
        if (context == null) {
            return;
        }
        // Off the main thread nothing is adjusted, so the conversion uses the density as it
        // stands.
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            if (context.getResources().getDisplayMetrics().density != TARGET_DENSITY) {
                AutoSizeCompat.autoConvertDensityOfGlobal(context.getResources());
            }
        }
    }

    public final float getScale() {
        return !SharedConfig.useClassicStyleLayout ? EXQUISITE_SCALE : DEFAULT_SCALE;
    }

    public final void setChatFontSize(int fontSize) {
        // An unchanged size skips both the default-flag reset and the preferences write.
        if (fontSize != SharedConfig.fontSize) {
            SharedConfig.fontSize = fontSize;
            SharedConfig.fontSizeIsDefault = false;
            Context context = ApplicationLoader.applicationContext;
            String str = MAIN_CONFIG;
            SharedPreferences sharedPreferences = context.getSharedPreferences(str, 0);
            if (sharedPreferences == null) {
                return;
            }
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putInt(FONS_SIZE, SharedConfig.fontSize);
            // commit writes synchronously; a null preferences object above leaves the new size
            // only in memory.
            editor.commit();
        }
    }

    public static final int CHAT_TEXT_SIZE_DP = 15;
}
