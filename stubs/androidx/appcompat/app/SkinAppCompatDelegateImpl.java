package androidx.appcompat.app;

import android.app.Activity;

/**
 * Stand-in for skin-support's AppCompat delegate (skin-support, served by no registry): the
 * activity's delegate is AppCompat's own; with one skin there is nothing to swap.
 */
public class SkinAppCompatDelegateImpl {

    public static AppCompatDelegate get(Activity activity, AppCompatCallback callback) {
        return AppCompatDelegate.create(activity, callback);
    }
}
