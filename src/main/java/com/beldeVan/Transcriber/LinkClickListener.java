package com.beldeVan.Transcriber;

import org.telegram.ui.ActionBar.AlertDialog;

/**
 * Dialog button listener; which tells which button was pressed.
 */
public class LinkClickListener implements AlertDialog.OnButtonClickListener {
    @Override
    public native void onClick(AlertDialog dialog, int which);
}
