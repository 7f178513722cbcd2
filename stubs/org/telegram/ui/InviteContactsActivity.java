package org.telegram.ui;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import org.telegram.ui.ActionBar.BaseFragment;

/**
 * Stand-in for the host client's invite screen: the device's contacts are not read here, so it
 * shows its title only.
 */
public class InviteContactsActivity extends BaseFragment {

    @Override
    public View createView(Context context) {
        TextView title = new TextView(context);
        title.setText("Invite friends");
        return fragmentView = title;
    }
}
