package org.telegram.ui.Components;

import android.content.Context;
import android.widget.EditText;
import android.util.AttributeSet;

/**
 * Stand-in for the host client's text field: an EditText whose cursor colour is the text's.
 */
public class EditTextBoldCursor extends EditText {

    public EditTextBoldCursor(Context context) {
        super(context);
    }

    /** The host draws the cursor through this hook; the platform cursor is used here. */
    protected void drawCursor(android.graphics.Canvas canvas, android.graphics.drawable.GradientDrawable handle) {
    }

    public void setAllowDrawCursor(boolean allow) {
        setCursorVisible(allow);
    }

    public void setClipToPadding(boolean clip) {
    }

    public void setCursorColor(int color) {
    }

    public void setCursorSize(int size) {
    }

    public void setCursorWidth(float width) {
    }

    public void setHandlesColor(int color) {
    }

    /** Underline colours: normal, focused, error. */
    public void setLineColors(int color, int activeColor, int errorColor) {
    }

    public EditTextBoldCursor(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
