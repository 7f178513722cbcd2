package org.telegram.ui.Components;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Stand-in for the host client's square check box, placed from layouts: the platform check box.
 */
public class CheckBoxSquare extends android.widget.CheckBox {

    public CheckBoxSquare(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
