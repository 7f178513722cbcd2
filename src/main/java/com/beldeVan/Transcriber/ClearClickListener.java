package com.beldeVan.Transcriber;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import org.telegram.ui.ActionBar.AlertDialog;

/**
 * Each click runs a fresh instance as the Runnable, so its fields belong to that one clear.
 */
public class ClearClickListener implements View.OnClickListener, Runnable {

    private Context context;
    private int account;
    private AlertDialog progress;
    private int step;

    public ClearClickListener(Context context, int account) {
        this.context = context;
        this.account = account;
    }

    @Override
    public void onClick(View v) {
        ClearClickListener task = new ClearClickListener(context, account);
        task.progress = new AlertDialog(context);
        task.progress.setView(new ProgressBar(context));
        task.progress.show();
        task.step = 0;
        new Thread(task).start();
    }

    /** Step 0 clears the cache off the UI thread, step 1 closes the progress on it. */
    @Override
    public void run() {
        if (step == 0) {
            Cache.getInstance().clear();
            step = 1;
            new Handler(Looper.getMainLooper()).post(this);
        } else {
            progress.dismiss();
            Toast.makeText(context, "Transcription cache cleared", Toast.LENGTH_SHORT).show();
        }
    }
}
