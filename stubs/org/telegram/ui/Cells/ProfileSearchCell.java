package org.telegram.ui.Cells;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.UserObject;
import org.telegram.tgnet.TLRPC;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.Components.RecyclerListView;
import org.telegram.ui.Components.UItem;
import org.telegram.ui.Components.UniversalAdapter;
import org.telegram.ui.Components.UniversalRecyclerView;

/**
 * Stand-in for the host client's search result row: a user's name and a line under it.
 */
public class ProfileSearchCell extends LinearLayout {

    /** The universal list's user rows. */
    public static class Factory extends UItem.UItemFactory<ProfileSearchCell> {
        static {
            setup(new Factory());
        }

        @Override
        public void bindView(View view, UItem item, boolean divider, UniversalAdapter adapter, UniversalRecyclerView listView) {
            if (item.bind != null) {
                item.bind.run(view);
            } else {
                TLRPC.User user = (TLRPC.User) item.object;
                ((ProfileSearchCell) view).setData(user, null, null, user.username == null ? null : "@" + user.username, false, false);
            }
        }

        @Override
        public ProfileSearchCell createView(Context context, RecyclerListView listView, int currentAccount, int classGuid, Theme.ResourcesProvider resourcesProvider) {
            return new ProfileSearchCell(context);
        }
    }

    private final TextView nameView, statusView;

    public ProfileSearchCell(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setPadding(AndroidUtilities.dp(72), AndroidUtilities.dp(8), AndroidUtilities.dp(16), AndroidUtilities.dp(8));
        nameView = new TextView(context);
        nameView.setTextSize(16);
        nameView.setTextColor(Theme.getColor(Theme.key_windowBackgroundWhiteBlackText));
        addView(nameView);
        statusView = new TextView(context);
        statusView.setTextSize(14);
        statusView.setTextColor(Theme.getColor(Theme.key_windowBackgroundWhiteGrayText));
        addView(statusView);
    }

    /** The user's (or chat's) row; a null name is the user's own. */
    public void setData(Object object, Object encryptedChat, CharSequence name, CharSequence subLabel, boolean needCount, boolean saved) {
        nameView.setText(name != null ? name : object instanceof TLRPC.User ? UserObject.getUserName((TLRPC.User) object) : "");
        statusView.setText(subLabel);
        statusView.setVisibility(subLabel == null ? GONE : VISIBLE);
    }

    /** Redraws the row after a change of the mask's parts (0 all). */
    public void update(int mask) {
        nameView.setTextColor(Theme.getColor(Theme.key_windowBackgroundWhiteBlackText));
        statusView.setTextColor(Theme.getColor(Theme.key_windowBackgroundWhiteGrayText));
    }
}
