package org.telegram.ui.ActionBar;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Stand-in for the host client's action bar: a back button and a title; a tap on the back button
 * reaches the item-click listener with id -1, as in the host.
 */
public class ActionBar extends LinearLayout {

    private ActionBarMenuOnItemClick actionBarMenuOnItemClick;
    private final ImageView backButton;
    private final TextView titleView;

    public ActionBar(Context context) {
        super(context);
        backButton = new ImageView(context);
        backButton.setOnClickListener(v -> {
            if (actionBarMenuOnItemClick != null) {
                actionBarMenuOnItemClick.onItemClick(-1);
            }
        });
        addView(backButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        titleView = new TextView(context);
        addView(titleView);
    }

    public void setActionBarMenuOnItemClick(ActionBarMenuOnItemClick listener) {
        actionBarMenuOnItemClick = listener;
    }

    public void setBackButtonDrawable(Drawable drawable) {
        backButton.setImageDrawable(drawable);
    }

    public void setTitle(CharSequence title) {
        titleView.setText(title);
    }

    public static class ActionBarMenuOnItemClick {
        public void onItemClick(int id) {
        }
    }
}
