package org.telegram.ui.Cells;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.UserObject;
import org.telegram.tgnet.TLRPC;
import org.telegram.ui.ActionBar.Theme;

/**
 * Stand-in for the host client's user row: the name and a status line.
 */
public class UserCell extends LinearLayout {

    private final TextView nameTextView, statusTextView;

    public UserCell(Context context, int padding, int checkbox, boolean admin) {
        super(context);
        setOrientation(VERTICAL);
        setPadding(AndroidUtilities.dp(68 + padding), AndroidUtilities.dp(8), AndroidUtilities.dp(16), AndroidUtilities.dp(8));
        nameTextView = new TextView(context);
        nameTextView.setTextSize(16);
        addView(nameTextView);
        statusTextView = new TextView(context);
        statusTextView.setTextSize(14);
        addView(statusTextView);
        update(0);
    }

    /** The user's row; a null name shows the user's own. */
    public void setData(Object object, CharSequence name, CharSequence status, int resId) {
        nameTextView.setText(name != null ? name : object instanceof TLRPC.User ? UserObject.getUserName((TLRPC.User) object) : "");
        statusTextView.setText(status);
        statusTextView.setVisibility(status == null ? GONE : VISIBLE);
    }

    /** Takes the theme's colours again. */
    public void update(int mask) {
        nameTextView.setTextColor(Theme.getColor(Theme.key_windowBackgroundWhiteBlackText));
        statusTextView.setTextColor(Theme.getColor(Theme.key_windowBackgroundWhiteGrayText));
    }
}
