/*
 * Opens the page where a key for the saved mode can be created. It reads the stored setting, not
 * the radio cell checked in the dialog. Any value other than "hf", including none, picks Gemini.
 */
package com.beldeVan.Transcriber;

import android.content.Intent;
import android.net.Uri;

import org.telegram.ui.ActionBar.AlertDialog;

public class LinkClickListener implements AlertDialog.OnButtonClickListener {
    @Override
    public void onClick(AlertDialog dialog, int which) {
        // the page that gives a key for the stored mode
        String url = "hf".equals(Transcriber.getString("mode")) ? "https://huggingface.co/settings/tokens" : "https://aistudio.google.com/app/apikey";
        dialog.getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }
}
