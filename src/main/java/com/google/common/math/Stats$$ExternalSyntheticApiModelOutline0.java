/*
 * Static forwarders that each make one platform call and return its result: starting a foreground
 * service, registering a broadcast receiver, building a LocaleList, FileSystemException or
 * Duration, and checking multi-window mode. The overloads share the name m and differ only by
 * parameter types.
 */
package com.google.common.math;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.LocaleList;

import androidx.appcompat.app.AppCompatActivity;

import java.nio.file.FileSystemException;
import java.time.Duration;
import java.util.Locale;

public final class Stats$$ExternalSyntheticApiModelOutline0 {
    /**
     * Returns the ComponentName that startForegroundService reports for the service.
     */
    public static ComponentName m(AppCompatActivity appCompatActivity, Intent intent) {
        return appCompatActivity.startForegroundService(intent);
    }

    /**
     * The int goes to registerReceiver unchanged as its flags argument.
     */
    public static Intent m(AppCompatActivity appCompatActivity, BroadcastReceiver broadcastReceiver, IntentFilter intentFilter, int i) {
        return appCompatActivity.registerReceiver(broadcastReceiver, intentFilter, i);
    }

    public static LocaleList m(Locale[] localeArr) {
        return new LocaleList(localeArr);
    }

    /**
     * Arguments go in order as the file, the other file and the reason.
     */
    public static FileSystemException m(String str, String str2, String str3) {
        return new FileSystemException(str, str2, str3);
    }

    public static void m() {
    }

    /**
     * Reads j as milliseconds, so 1500 gives a Duration of 1.5 seconds.
     */
    public static Duration m(long j) {
        return Duration.ofMillis(j);
    }

    public static boolean m(AppCompatActivity appCompatActivity) {
        return appCompatActivity.isInMultiWindowMode();
    }

    public static void m$1() {
    }
}
