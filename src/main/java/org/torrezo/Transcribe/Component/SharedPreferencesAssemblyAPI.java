/*
 * Saves an edit field's text to shared preferences under whatever key it was given, on every
 * change. Only afterTextChanged acts, and it trims first, so typing " abc " stores "abc". apply
 * writes to disk asynchronously, so typing never waits on storage.
 */
package org.torrezo.Transcribe.Component;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.Editable;
import android.text.TextWatcher;

import org.torrezo.Extended;

public class SharedPreferencesAssemblyAPI implements TextWatcher {

    SharedPreferences prefs;

    String prefsKey;

    Context context;

    Extended extended;

    public SharedPreferencesAssemblyAPI(Extended extended, Context context, SharedPreferences prefs, String prefsKey) {
        this.extended = extended;
        this.context = context;
        this.prefs = prefs;
        this.prefsKey = prefsKey;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        prefs.edit().putString(prefsKey, s.toString().trim()).apply();
    }
}
