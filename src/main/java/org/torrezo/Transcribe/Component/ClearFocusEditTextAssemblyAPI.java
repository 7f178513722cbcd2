/*
 * Ends editing on any keyboard action by dropping the field's focus; returning true tells the
 * framework the action was handled, so its default behavior does not also run.
 */
package org.torrezo.Transcribe.Component;

import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.TextView;

import org.torrezo.Extended;

public class ClearFocusEditTextAssemblyAPI implements EditText.OnEditorActionListener {

    EditText editText;

    Extended extended;

    public ClearFocusEditTextAssemblyAPI(Extended extended, EditText editText) {
        this.extended = extended;
        this.editText = editText;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // focus leaves the field, and FocusChangeAssemblyAPI closes the keyboard
        editText.clearFocus();
        return true;
    }
}
