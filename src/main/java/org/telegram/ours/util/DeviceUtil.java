package org.telegram.ours.util;

import android.app.Activity;
import android.os.Build;
import android.provider.Settings;

/**
 * Identifies the device to the own server.
 */
public class DeviceUtil {
    /** The Android id of this device and app signer, or "" when there is none. */
    public static String getDeviceId(Activity activity) {
        String id = Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    /** The device's maker and model, for display on the server side. */
    public static String getDeviceIdStr(Activity activity) {
        return Build.MANUFACTURER + " " + Build.MODEL;
    }
}
