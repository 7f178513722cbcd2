package org.telegram.ui.Cells;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Stand-in for the host client's two-line settings row: a text above a grey detail.
 */
public class TextDetailSettingsCell extends LinearLayout {

    private final TextView textView;
    private final TextView valueTextView;

    public TextDetailSettingsCell(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setPadding(40, 20, 40, 20);
        textView = new TextView(context);
        textView.setTextSize(16);
        valueTextView = new TextView(context);
        valueTextView.setTextSize(13);
        valueTextView.setTextColor(0xff808080);
        valueTextView.setSingleLine(true);
        addView(textView);
        addView(valueTextView);
    }

    public TextView getValueTextView() {
        return valueTextView;
    }

    public void setMultilineDetail(boolean value) {
        valueTextView.setSingleLine(!value);
    }

    public void setTextAndValue(CharSequence text, CharSequence value, boolean divider) {
        textView.setText(text);
        valueTextView.setText(value);
    }
}
