package com.beldeVan.Transcriber;

import android.view.View;

/**
 * Has no fields, so every instance behaves the same on click.
 */
public class CheckClickListener implements View.OnClickListener {




    @Override
    public native void onClick(View v);
}
