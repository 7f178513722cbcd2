package com.TeldeZo;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.CompoundButton;

class DontSendReadListener implements CompoundButton.OnCheckedChangeListener {
        final ExtendedSettingsDialog dialog;

        DontSendReadListener(ExtendedSettingsDialog dialog) {
            this.dialog = dialog;
        }

        public void onCheckedChanged(CompoundButton b, boolean checked) {
            if (ExtendedSettingsDialog.isPremiumUnavailable()) {
                b.setChecked(false);
                ExtendedSettingsDialog.CustomToast(dialog.getContext(), "ⓘ Недоступно\nОбновитесь из Telegram канала\nt.me/example_channel");
                return;
            }
            ExtendedSettingsDialog.DontSendRead = checked;
            Context context = dialog.getContext().getApplicationContext();
            SharedPreferences prefs = context.getSharedPreferences("ExtendedSettingsPrefs", 0);
            prefs.edit().putBoolean("dont_read", checked).apply();
        }
}
