/*
 * Hides the soft keyboard when an edit field loses focus, using that field's window token; gaining
 * focus is ignored, and the flags value 0 asks for no special hide behavior.
 */
package org.torrezo.Transcribe.Component;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import org.torrezo.Extended;

public class FocusChangeAssemblyAPI implements EditText.OnFocusChangeListener {

    EditText editText;

    Extended extended;

    public FocusChangeAssemblyAPI(Extended extended, EditText editText) {
        this.extended = extended;
        this.editText = editText;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // leaving the field closes the keyboard
        if (!hasFocus) {
            ((InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
    }
}
