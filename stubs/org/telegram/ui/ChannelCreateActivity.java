package org.telegram.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import org.telegram.ui.ActionBar.BaseFragment;

/**
 * Stand-in for the host client's screen for creating a channel (args: step): its title over an empty page.
 */
public class ChannelCreateActivity extends BaseFragment {

    public ChannelCreateActivity(Bundle args) {
        super(args);
    }

    @Override
    public View createView(Context context) {
        actionBar.setTitle("New Channel");
        fragmentView = new FrameLayout(context);
        return fragmentView;
    }
}
