package org.telegram.ui.Components;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * Stand-in for the host client's text field: an EditText whose cursor colour is the text's.
 */
public class EditTextBoldCursor extends EditText {

    public EditTextBoldCursor(Context context) {
        super(context);
    }

    public EditTextBoldCursor(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCursorColor(int color) {
    }
}
