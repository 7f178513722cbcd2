package org.telegram.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import org.telegram.ui.ActionBar.BaseFragment;

/**
 * Stand-in for the host client's screen for the calls list: its title over an empty page.
 */
public class CallLogActivity extends BaseFragment {

    public CallLogActivity() {
    }

    @Override
    public View createView(Context context) {
        actionBar.setTitle("Calls");
        fragmentView = new FrameLayout(context);
        return fragmentView;
    }
}
