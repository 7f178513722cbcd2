package org.telegram.ui.ActionBar;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * Stand-in for the host client's action-bar menu item.
 */
public class ActionBarMenuItem extends FrameLayout {

    public ActionBarMenuItem(Context context) {
        super(context);
    }
}
