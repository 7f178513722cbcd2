/*
 * Click handler for the save-deleted-messages toggle. Each click flips the cell, updates the
 * static Extended.SaveDeletedHelper flag and stores the same value under "save_deleted" in
 * Extended.PREFS.
 */
package org.torrezo.Component;

import android.content.Context;
import android.view.View;

import org.torrezo.Extended;
import org.telegram.ui.Cells.TextCheckCell;

public final class SaveDeletedListener implements View.OnClickListener {
    public Extended extended;
    public Context context;
    public TextCheckCell cell;

    public SaveDeletedListener(Extended extended, Context context, TextCheckCell textCheckCell) {
        this.extended = extended;
        this.context = context;
        this.cell = textCheckCell;
    }

    @Override
    public final void onClick(View view) {
        boolean checked = !cell.isChecked();
        cell.setChecked(checked);
        // The in-memory flag changes at once, so code that reads Extended.SaveDeletedHelper sees
        // the new state without reading preferences again.
        Extended.SaveDeletedHelper = checked;
        context.getApplicationContext().getSharedPreferences(Extended.PREFS, 0).edit().putBoolean("save_deleted", checked).apply();
    }
}
