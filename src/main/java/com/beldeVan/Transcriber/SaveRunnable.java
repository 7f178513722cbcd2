/*
 * Writes the dialog's current choices to the settings file when Save is pressed.
 */
package com.beldeVan.Transcriber;

import android.widget.EditText;

import org.telegram.messenger.ApplicationLoader;
import org.telegram.ui.ActionBar.AlertDialog;
import org.telegram.ui.Cells.RadioCell;
import org.telegram.ui.Cells.TextCheckCell;

public class SaveRunnable implements AlertDialog.OnButtonClickListener {

    private EditText key;
    private TextCheckCell enabled;
    private RadioCell gemini;


    public SaveRunnable(EditText key, TextCheckCell enabled, RadioCell gemini) {
        this.key = key;
        this.enabled = enabled;
        this.gemini = gemini;
    }

    /** Stores the mode, its key and the enabled flag. */
    @Override
    public void onClick(AlertDialog dialog, int which) {
        // Only the key for the checked mode is written, so the other mode's stored key is kept.
        // The flag is stored as the string "true" or "false", which isEnabled compares against,
        // and apply writes asynchronously.
        ApplicationLoader.applicationContext.getSharedPreferences(Transcriber.PREFS, 0).edit()
                .putString("mode", gemini.isChecked() ? "gemini" : "hf")
                .putString(gemini.isChecked() ? "gemini_key" : "hf_token", key.getText().toString().trim())
                .putString("enabled", String.valueOf(enabled.isChecked()))
                .apply();
    }
}
