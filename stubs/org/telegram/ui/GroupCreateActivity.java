package org.telegram.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import org.telegram.ui.ActionBar.BaseFragment;

/**
 * Stand-in for the host client's screen for picking the members of a new group: its title over an empty page.
 */
public class GroupCreateActivity extends BaseFragment {

    public GroupCreateActivity() {
    }

    @Override
    public View createView(Context context) {
        actionBar.setTitle("New Group");
        fragmentView = new FrameLayout(context);
        return fragmentView;
    }
}
