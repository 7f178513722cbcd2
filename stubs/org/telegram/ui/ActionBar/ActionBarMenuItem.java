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

    /** An entry of the item's popup menu; choosing it reaches the action bar's listener with the id. */
    public android.view.MenuItem addSubItem(int id, int icon, CharSequence text) {
        if (popup == null) {
            popup = new android.widget.PopupMenu(getContext(), this);
            setOnClickListener(v -> popup.show());
            popup.setOnMenuItemClickListener(item -> {
                for (android.view.ViewParent parent = getParent(); parent != null; parent = parent.getParent()) {
                    if (parent instanceof ActionBar) {
                        ((ActionBar) parent).click(item.getItemId());
                        return true;
                    }
                }
                return false;
            });
        }
        return popup.getMenu().add(0, id, popup.getMenu().size(), text).setIcon(icon);
    }

    private android.widget.PopupMenu popup;
}
