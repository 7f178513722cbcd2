package com.TeldeZo;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.CompoundButton;

class SaveDeletedListener implements CompoundButton.OnCheckedChangeListener {
        final ExtendedSettingsDialog dialog;

        SaveDeletedListener(ExtendedSettingsDialog dialog) {
            this.dialog = dialog;
        }

        public void onCheckedChanged(CompoundButton b, boolean checked) {
            ExtendedSettingsDialog.SaveDeletedMessages = checked;
            Context context = dialog.getContext().getApplicationContext();
            SharedPreferences prefs = context.getSharedPreferences("ExtendedSettingsPrefs", 0);
            prefs.edit().putBoolean("save_deleted", checked).apply();
        }
}
