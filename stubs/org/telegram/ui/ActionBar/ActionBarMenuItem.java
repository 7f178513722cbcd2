package org.telegram.ui.ActionBar;

import android.content.Context;
import android.widget.ImageView;
import android.widget.FrameLayout;

/**
 * Stand-in for the host client's action bar menu item: an icon button.
 */
public class ActionBarMenuItem extends ImageView {

    public ActionBarMenuItem(Context context) {
        super(context);
    }
}
