/*
 * Click handler for the read-receipts toggle. Each click flips the cell's check mark, then stores
 * the new state under "dont_read" in the Extended.PREFS file, the same key DontSendRead reads when
 * it builds the cell.
 */
package org.torrezo.Component;

import android.content.Context;
import android.view.View;

import org.torrezo.Extended;
import org.telegram.ui.Cells.TextCheckCell;

public final class DontSendReadListener implements View.OnClickListener {
    public Extended extended;
    public Context context;
    public TextCheckCell cell;

    public DontSendReadListener(Extended extended, Context context, TextCheckCell textCheckCell) {
        this.extended = extended;
        this.context = context;
        this.cell = textCheckCell;
    }

    @Override
    public final void onClick(View view) {
        boolean checked = !cell.isChecked();
        cell.setChecked(checked);
        // The application context reaches the same preferences file the dialog opened, and apply()
        // writes it in the background.
        context.getApplicationContext().getSharedPreferences(Extended.PREFS, 0).edit().putBoolean("dont_read", checked).apply();
    }
}
