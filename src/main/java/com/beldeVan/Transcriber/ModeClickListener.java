/*
 * Keeps the two mode radio cells exclusive and fills the shared key field, its hint and the note
 * for whichever cell was clicked.
 */
package com.beldeVan.Transcriber;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.telegram.ui.Cells.RadioCell;

public class ModeClickListener implements View.OnClickListener {

    private Context context;
    private RadioCell gemini;
    private RadioCell hf;
    private EditText key;
    private TextView info;



    public ModeClickListener(Context context, RadioCell gemini, RadioCell hf, EditText key, TextView info) {
        this.context = context;
        this.gemini = gemini;
        this.hf = hf;
        this.key = key;
        this.info = info;
    }

    /** Checks the clicked mode and shows its stored key and note. */
    @Override
    public void onClick(View v) {
        // Any view other than the Gemini cell counts as HuggingFace.
        boolean useGemini = v == gemini;
        gemini.setChecked(useGemini);
        hf.setChecked(!useGemini);
        key.setHint(useGemini ? "Gemini API key" : "HuggingFace token");
        // The field is refilled from stored settings, so text typed for the other mode and not yet
        // saved is dropped on a switch.
        key.setText(useGemini ? Transcriber.getGeminiKey() : Transcriber.getHFToken());
        info.setText(useGemini ? "Gemini transcribes with your Google AI Studio key." : "HuggingFace transcribes with " + Transcriber.getModel() + " and your access token.");
    }
}
