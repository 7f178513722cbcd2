package com.TeldeZo;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.CompoundButton;

class DontSendTypingListener implements CompoundButton.OnCheckedChangeListener {
        final ExtendedSettingsDialog dialog;

        DontSendTypingListener(ExtendedSettingsDialog dialog) {
            this.dialog = dialog;
        }

        public void onCheckedChanged(CompoundButton b, boolean checked) {
            ExtendedSettingsDialog.DontSendTyping = checked;
            Context context = dialog.getContext().getApplicationContext();
            SharedPreferences prefs = context.getSharedPreferences("ExtendedSettingsPrefs", 0);
            prefs.edit().putBoolean("dont_typing", checked).apply();
        }
}
