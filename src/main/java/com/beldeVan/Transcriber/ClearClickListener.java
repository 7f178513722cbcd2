package com.beldeVan.Transcriber;

import android.content.Context;
import android.view.View;

import org.telegram.ui.ActionBar.AlertDialog;

/**
 * One object is both the click handler and the Runnable, so its fields are shared by both.
 */
public class ClearClickListener implements View.OnClickListener, Runnable {

    private Context context;
    private int account;
    private AlertDialog progress;
    private int step;


    @Override
    public native void onClick(View v);

    @Override
    public native void run();
}
