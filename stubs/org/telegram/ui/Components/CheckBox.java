package org.telegram.ui.Components;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Stand-in for the host client's round check box, placed from layouts: the platform check box.
 */
public class CheckBox extends android.widget.CheckBox {

    public CheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
