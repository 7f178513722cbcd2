package org.telegram.ui.Cells;

import android.content.Context;
import android.widget.RadioButton;

/**
 * Stand-in for the host client's radio cell: a text with a radio button.
 */
public class RadioCell extends RadioButton {

    public RadioCell(Context context) {
        super(context);
    }
}
