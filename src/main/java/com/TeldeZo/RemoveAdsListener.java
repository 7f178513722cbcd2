package com.TeldeZo;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.CompoundButton;

class RemoveAdsListener implements CompoundButton.OnCheckedChangeListener {
        final ExtendedSettingsDialog dialog;

        RemoveAdsListener(ExtendedSettingsDialog dialog) {
            this.dialog = dialog;
        }

        public void onCheckedChanged(CompoundButton b, boolean checked) {
            ExtendedSettingsDialog.RemoveAds = checked;
            if (checked) {
                ExtendedSettingsDialog.TelegramPremium = false;
                dialog.switchTelegramPremium.setChecked(false);
            }
            
            Context context = dialog.getContext().getApplicationContext();
            SharedPreferences prefs = context.getSharedPreferences("ExtendedSettingsPrefs", 0);
            prefs.edit().putBoolean("remove_ads", checked).apply();
        }
}
