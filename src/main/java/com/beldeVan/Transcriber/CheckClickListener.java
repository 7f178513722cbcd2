package com.beldeVan.Transcriber;

import android.view.View;

import org.telegram.ui.Cells.TextCheckCell;

/**
 * Has no fields, so every instance behaves the same on click.
 */
public class CheckClickListener implements View.OnClickListener {




    @Override
    public void onClick(View v) {
        // the clicked check cell flips; Save stores it
        TextCheckCell cell = (TextCheckCell) v;
        cell.setChecked(!cell.isChecked());
    }
}
