package org.torrezo.Transcribe.Component;

import android.view.View;
import android.widget.EditText;

import org.torrezo.Extended;

public class FocusChangeAssemblyAPI implements EditText.OnFocusChangeListener {

    EditText editText;

    Extended extended;

    public FocusChangeAssemblyAPI(Extended extended, EditText editText) {
        this.extended = extended;
        this.editText = editText;
    }

    /**
     * This is called both when focus is gained and when it is lost. v is the view that changed,
     * not necessarily editText.
     */
    @Override
    public native void onFocusChange(View v, boolean hasFocus);
}
