package org.telegram.ui.Components;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Stand-in for the host client's animated check box, placed from layouts: the platform check box.
 */
public class CheckBox2 extends android.widget.CheckBox {

    public CheckBox2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
