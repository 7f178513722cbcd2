package org.telegram.ui.ActionBar;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import org.telegram.messenger.AndroidUtilities;

/**
 * Stand-in for the host client's action bar: a 56dp bar with the screen's title.
 */
public class ActionBar extends FrameLayout {

    private final TextView titleView;

    public ActionBar(Context context) {
        super(context);
        titleView = new TextView(context);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
        titleView.setTypeface(AndroidUtilities.bold());
        titleView.setTextColor(Theme.getColor(Theme.key_windowBackgroundWhiteBlackText));
        titleView.setGravity(Gravity.CENTER_VERTICAL);
        titleView.setPadding(AndroidUtilities.dp(72), 0, AndroidUtilities.dp(16), 0);
        addView(titleView, new LayoutParams(LayoutParams.MATCH_PARENT, AndroidUtilities.dp(56)));
    }

    /** The bar takes the colour of the list under it. */
    public void setAdaptiveBackground(View view) {
        setBackgroundColor(Theme.getColor(Theme.key_windowBackgroundWhite));
    }

    public void setTitle(CharSequence title) {
        titleView.setText(title);
    }
}
