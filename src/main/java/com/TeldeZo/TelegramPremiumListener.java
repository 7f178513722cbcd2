package com.TeldeZo;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.CompoundButton;

class TelegramPremiumListener implements CompoundButton.OnCheckedChangeListener {
        final ExtendedSettingsDialog dialog;

        TelegramPremiumListener(ExtendedSettingsDialog dialog) {
            this.dialog = dialog;
        }

        public void onCheckedChanged(CompoundButton b, boolean checked) {
            if (ExtendedSettingsDialog.isPremiumUnavailable()) {
                b.setChecked(false);
                ExtendedSettingsDialog.CustomToast(dialog.getContext(), "ⓘ Недоступно");
                return;
            }
            ExtendedSettingsDialog.TelegramPremium = checked;
            if (checked) {
                ExtendedSettingsDialog.RemoveAds = false;
                dialog.switchRemoveAds.setChecked(false);
            }
            Context context = dialog.getContext().getApplicationContext();
            SharedPreferences prefs = context.getSharedPreferences("ExtendedSettingsPrefs", 0);
            prefs.edit().putBoolean("telegram_premium", checked).apply();
            ExtendedSettingsDialog.CustomToast(context, "ⓘ Перезапустите приложение");
        }
}
