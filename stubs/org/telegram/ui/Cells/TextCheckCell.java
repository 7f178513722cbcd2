package org.telegram.ui.Cells;

import android.content.Context;
import android.widget.Switch;

/**
 * Stand-in for the host client's text-and-switch cell: a text with a switch that changes only
 * through setChecked, as the cell's click listener decides.
 */
public class TextCheckCell extends Switch {

    public TextCheckCell(Context context) {
        super(context);
    }

    public void setTextAndCheck(String text, boolean checked, boolean divider) {
        setText(text);
        setChecked(checked);
    }

    @Override
    public void toggle() {
    }
}
