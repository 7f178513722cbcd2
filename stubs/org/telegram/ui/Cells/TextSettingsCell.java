package org.telegram.ui.Cells;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Stand-in for the host client's settings row: a text on the left, a value on the right.
 */
public class TextSettingsCell extends LinearLayout {

    private final TextView textView;
    private final TextView valueView;

    public TextSettingsCell(Context context) {
        super(context);
        setPadding(40, 30, 40, 30);
        textView = new TextView(context);
        textView.setTextSize(16);
        valueView = new TextView(context);
        valueView.setTextSize(16);
        addView(textView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        addView(valueView);
    }

    public TextView getTextView() {
        return textView;
    }

    public void setTextAndValue(CharSequence text, CharSequence value, boolean divider) {
        textView.setText(text);
        valueView.setText(value);
    }
}
