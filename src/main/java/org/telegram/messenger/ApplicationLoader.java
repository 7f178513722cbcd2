package org.telegram.messenger;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

/**
 * The app's start: the manifest's application, holding the context the mod's code reads.
 */
public class ApplicationLoader extends Application {

    public static volatile Context applicationContext;
    public static volatile ApplicationLoader applicationLoaderInstance;

    @Override
    public void onCreate() {
        super.onCreate();
        applicationContext = getApplicationContext();
        applicationLoaderInstance = this;
    }

    /** True when this app may install packages; otherwise the user is sent to allow it. */
    public boolean checkApkInstallPermissions(Activity activity) {
        if (Build.VERSION.SDK_INT < 26 || getPackageManager().canRequestPackageInstalls()) return true;
        activity.startActivity(new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, Uri.parse("package:" + getPackageName())));
        return false;
    }

    public static String getApplicationId() {
        return applicationContext.getPackageName();
    }

    /** Work a receiver or service started without the UI needs done first (the app is ready at onCreate). */
    public static void postInitApplication() {
    }
}
