package org.telegram.ui.ActionBar;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import org.telegram.messenger.MessagesController;
import org.telegram.messenger.UserConfig;
import org.telegram.ui.LaunchActivity;

/**
 * Stand-in for the host client's screen base: a screen is created (onFragmentCreate), gets its
 * action bar and builds its view in createView, is shown by LaunchActivity.presentFragment and
 * closed by finishFragment.
 */
public abstract class BaseFragment {

    protected ActionBar actionBar;
    protected android.os.Bundle arguments;
    protected int currentAccount = UserConfig.selectedAccount;
    protected View fragmentView;
    private Activity parentActivity;

    public BaseFragment() {
    }

    public BaseFragment(android.os.Bundle args) {
        arguments = args;
    }

    public ActionBar createActionBar(Context context) {
        return new ActionBar(context);
    }

    public abstract View createView(Context context);

    /** Takes the screen (its view with the action bar LaunchActivity put above it) away. */
    public void finishFragment() {
        if (fragmentView != null && fragmentView.getParent() instanceof View) {
            View screen = (View) fragmentView.getParent();
            ((ViewGroup) screen.getParent()).removeView(screen);
        }
    }

    public ActionBar getActionBar() {
        return actionBar;
    }

    public MessagesController getMessagesController() {
        return MessagesController.getInstance(currentAccount);
    }

    public Activity getParentActivity() {
        return parentActivity;
    }

    public boolean onFragmentCreate() {
        return true;
    }

    public void presentFragment(BaseFragment fragment) {
        ((LaunchActivity) parentActivity).presentFragment(fragment);
    }

    public android.app.Dialog showDialog(android.app.Dialog dialog) {
        dialog.show();
        return dialog;
    }

    public void setActionBar(ActionBar actionBar) {
        this.actionBar = actionBar;
    }

    public void setParentActivity(Activity activity) {
        parentActivity = activity;
    }
}
