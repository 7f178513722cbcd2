package com.TeldeZo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.telegram.messenger.ApplicationLoader;
import org.telegram.ui.LaunchActivity;

@RunWith(RobolectricTestRunner.class)
public class ExtendedSettingsDialogTest {

    private ExtendedSettingsDialog show() {
        ExtendedSettingsDialog dialog = new ExtendedSettingsDialog(Robolectric.setupActivity(LaunchActivity.class));
        dialog.show();
        return dialog;
    }

    private SharedPreferences prefs() {
        return ApplicationLoader.applicationContext.getSharedPreferences("ExtendedSettingsPrefs", 0);
    }

    @Test
    public void switchesStoreTheirFlagAndKey() {
        ExtendedSettingsDialog dialog = show();
        dialog.switchSaveDeleted.setChecked(true);
        dialog.switchDontSendTyping.setChecked(true);
        dialog.switchDontSendRead.setChecked(true);
        assertTrue(ExtendedSettingsDialog.SaveDeletedMessages && ExtendedSettingsDialog.DontSendTyping && ExtendedSettingsDialog.DontSendRead);
        assertTrue(prefs().getBoolean("save_deleted", false) && prefs().getBoolean("dont_typing", false) && prefs().getBoolean("dont_read", false));

        dialog.switchDontSendRead.setChecked(false);
        assertFalse(ExtendedSettingsDialog.DontSendRead || prefs().getBoolean("dont_read", true));
    }

    @Test
    public void premiumAndNoAdsExcludeEachOther() {
        ExtendedSettingsDialog dialog = show();
        dialog.switchRemoveAds.setChecked(true);
        dialog.switchTelegramPremium.setChecked(true);
        assertTrue(ExtendedSettingsDialog.TelegramPremium && prefs().getBoolean("telegram_premium", false));
        assertFalse(dialog.switchRemoveAds.isChecked() || ExtendedSettingsDialog.RemoveAds || prefs().getBoolean("remove_ads", true));

        dialog.switchRemoveAds.setChecked(true);
        assertFalse(dialog.switchTelegramPremium.isChecked() || ExtendedSettingsDialog.TelegramPremium);
        assertTrue(prefs().getBoolean("remove_ads", false));
    }

    @Test
    public void storedPremiumWinsOverStoredNoAds() {
        prefs().edit().putBoolean("remove_ads", true).putBoolean("telegram_premium", true).putBoolean("dont_typing", true).commit();
        ExtendedSettingsDialog dialog = show();
        assertTrue(ExtendedSettingsDialog.TelegramPremium && dialog.switchTelegramPremium.isChecked());
        assertFalse(ExtendedSettingsDialog.RemoveAds || dialog.switchRemoveAds.isChecked());
        assertTrue(dialog.switchDontSendTyping.isChecked());
    }

    @Test
    public void onlyALongSwipeDownCloses() {
        ExtendedSettingsDialog dialog = show();
        View sheet = ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
        swipe(sheet, 150);
        assertTrue(dialog.isShowing());
        swipe(sheet, 300);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void aCancelledSwipeSlidesTheSheetBack() {
        View sheet = ((ViewGroup) show().findViewById(android.R.id.content)).getChildAt(0);
        long t = SystemClock.uptimeMillis();
        sheet.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 0, 0, 0));
        sheet.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 0, 150, 0));
        sheet.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_CANCEL, 0, 150, 0));
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(0f, sheet.getTranslationY(), 0.001f);
    }

    static void swipe(View view, float distance) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 0, 0, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 0, distance, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 0, distance, 0));
    }
}
