package com.Zenmevo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.telegram.messenger.ApplicationLoader;
import org.telegram.ui.LaunchActivity;

@RunWith(RobolectricTestRunner.class)
public class SettingsDialogTest {

    @Test
    public void sheetStoresSwitchesAndKeepsPremiumApartFromNoAds() {
        SettingsDialog dialog = new SettingsDialog(Robolectric.setupActivity(LaunchActivity.class));
        dialog.show();
        ViewGroup sheet = (ViewGroup) ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("Extended Telegram", ((TextView) sheet.getChildAt(0)).getText().toString());

        dialog.switchSaveDeleted.setChecked(true);
        dialog.switchRemoveAds.setChecked(true);
        dialog.switchTelegramPremium.setChecked(true);
        SharedPreferences prefs = ApplicationLoader.applicationContext.getSharedPreferences("ExtendedSettingsPrefs", 0);
        assertTrue(SettingsDialog.SaveDeletedMessages && prefs.getBoolean("save_deleted", false));
        assertTrue(SettingsDialog.TelegramPremium && prefs.getBoolean("telegram_premium", false));
        assertFalse(SettingsDialog.RemoveAds || dialog.switchRemoveAds.isChecked() || prefs.getBoolean("remove_ads", true));
        assertEquals("ⓘ Перезапустите приложение", ((TextView) ShadowToast.getLatestToast().getView()).getText().toString());

        long t = SystemClock.uptimeMillis();
        sheet.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 0, 0, 0));
        sheet.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 0, 300, 0));
        sheet.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 0, 300, 0));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void customToastDropsARepeatOfTheSameText() {
        LaunchActivity activity = Robolectric.setupActivity(LaunchActivity.class);
        SettingsDialog.CustomToast(activity, "one");
        SettingsDialog.CustomToast(activity, "one");
        SettingsDialog.CustomToast(activity, "two");
        assertEquals(2, ShadowToast.shownToastCount());
    }
}
