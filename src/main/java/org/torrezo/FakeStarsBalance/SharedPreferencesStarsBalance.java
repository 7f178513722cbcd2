/*
 * Text watcher on the overlay's balance field. After each edit it saves the whole text under
 * "stars_balance" in Extended.PREFS, then refreshes the dialog's balance row, so the row and the
 * stored value follow what is typed.
 */
package org.torrezo.FakeStarsBalance;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;

import org.torrezo.Extended;

public class SharedPreferencesStarsBalance implements TextWatcher {

    Extended extended;
    Context context;

    public SharedPreferencesStarsBalance(Extended extended, Context context) {
        this.extended = extended;
        this.context = context;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        String balance = s.toString();
        // An emptied field is saved as an empty string, which the balance row shows as "real".
        context.getApplicationContext().getSharedPreferences(Extended.PREFS, 0).edit().putString("stars_balance", balance).apply();
        extended.showStarsBalance(balance);
    }
}
