package org.telegram.ui.ActionBar;

import android.content.Context;
import android.widget.LinearLayout;

/**
 * Stand-in for the host client's action-bar menu: a row of items.
 */
public class ActionBarMenu extends LinearLayout {

    public ActionBarMenu(Context context) {
        super(context);
    }
}
