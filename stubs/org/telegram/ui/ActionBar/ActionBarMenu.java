package org.telegram.ui.ActionBar;

import android.content.Context;
import android.widget.LinearLayout;

/**
 * Stand-in for the host client's action bar menu: a row of icon items.
 */
public class ActionBarMenu extends LinearLayout {

    private final ActionBar parent;

    ActionBarMenu(Context context, ActionBar parent) {
        super(context);
        this.parent = parent;
    }

    public ActionBarMenuItem addItem(int id, int icon) {
        ActionBarMenuItem item = new ActionBarMenuItem(getContext());
        item.setId(id);
        item.setImageResource(icon);
        item.setOnClickListener(v -> {
            if (parent != null) parent.click(id);
        });
        addView(item, new LayoutParams((int) (48 * getResources().getDisplayMetrics().density), LayoutParams.MATCH_PARENT));
        return item;
    }

    public ActionBarMenu(Context context) {
        this(context, null);
    }
}
