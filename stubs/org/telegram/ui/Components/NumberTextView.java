package org.telegram.ui.Components;

import android.content.Context;
import android.util.TypedValue;
import android.widget.TextView;

/**
 * Stand-in for the host client's number view (the selection counter): shows the number, without
 * the rolling animation.
 */
public class NumberTextView extends TextView {

    public NumberTextView(Context context) {
        super(context);
        setGravity(android.view.Gravity.CENTER_VERTICAL);
    }

    public void setNumber(int number, boolean animated) {
        setText(String.valueOf(number));
    }

    /** Size in dp. */
    public void setTextSize(int size) {
        setTextSize(TypedValue.COMPLEX_UNIT_DIP, size);
    }
}
