package org.telegram.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import org.telegram.messenger.MessagesController;
import org.telegram.messenger.UserObject;
import org.telegram.tgnet.TLRPC;

import org.telegram.ui.ActionBar.BaseFragment;

/**
 * Stand-in for the host client's profile screen: opened with a user_id or chat_id.
 */
public class ProfileActivity extends BaseFragment {

    public ProfileActivity(Bundle args) {
        super(args);
    }

    /** Shows the user's name. */
    @Override
    public View createView(Context context) {
        TextView name = new TextView(context);
        TLRPC.User user = MessagesController.getInstance(currentAccount).users.get(arguments.getLong("user_id"));
        name.setText(user != null ? UserObject.getUserName(user) : "");
        return fragmentView = name;
    }
}
