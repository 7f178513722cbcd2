package com.beldeVan.Transcriber;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.telegram.ui.Cells.RadioCell;

/**
 * Holds a Context and views, so they stay reachable for as long as this listener does.
 */
public class ModeClickListener implements View.OnClickListener {

    private Context context;
    private RadioCell gemini;
    private RadioCell hf;
    private EditText key;
    private TextView info;



    public ModeClickListener(Context context, RadioCell gemini, RadioCell hf, EditText key, TextView info) {

    }

    @Override
    public native void onClick(View v);
}
