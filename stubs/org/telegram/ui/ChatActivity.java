package org.telegram.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import org.telegram.ui.ActionBar.BaseFragment;

/**
 * Stand-in for the host client's chat screen: opened with a user or chat id.
 */
public class ChatActivity extends BaseFragment {

    public final Bundle arguments;

    public ChatActivity(Bundle args) {
        arguments = args;
    }

    @Override
    public View createView(Context context) {
        return fragmentView = new FrameLayout(context);
    }
}
