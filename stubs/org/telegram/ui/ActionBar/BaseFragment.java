package org.telegram.ui.ActionBar;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import org.telegram.ui.LaunchActivity;

/**
 * Stand-in for the host client's screen base: a screen builds its view in createView and is
 * shown by LaunchActivity.presentFragment.
 */
public abstract class BaseFragment {

    protected android.os.Bundle arguments;
    protected View fragmentView;
    private Activity parentActivity;

    public BaseFragment() {
    }

    public BaseFragment(android.os.Bundle args) {
        arguments = args;
    }

    public abstract View createView(Context context);

    public void setParentActivity(Activity activity) {
        parentActivity = activity;
    }

    public org.telegram.messenger.MessagesController getMessagesController() {
        return org.telegram.messenger.MessagesController.getInstance(org.telegram.messenger.UserConfig.selectedAccount);
    }

    public Activity getParentActivity() {
        return parentActivity;
    }

    public void presentFragment(BaseFragment fragment) {
        ((LaunchActivity) parentActivity).presentFragment(fragment);
    }

    public android.app.Dialog showDialog(android.app.Dialog dialog) {
        dialog.show();
        return dialog;
    }
}
