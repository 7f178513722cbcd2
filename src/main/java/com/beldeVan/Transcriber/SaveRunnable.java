package com.beldeVan.Transcriber;

import android.widget.EditText;

import org.telegram.ui.ActionBar.AlertDialog;
import org.telegram.ui.Cells.RadioCell;
import org.telegram.ui.Cells.TextCheckCell;

/**
 * Despite the name, this is a dialog button listener, not a Runnable.
 */
public class SaveRunnable implements AlertDialog.OnButtonClickListener {

    private EditText key;
    private TextCheckCell enabled;
    private RadioCell gemini;


    /**
     * Takes the key field, the enabled switch and the Gemini choice.
     */
    public SaveRunnable(EditText key, TextCheckCell enabled, RadioCell gemini) {

    }

    @Override
    public native void onClick(AlertDialog dialog, int which);
}
