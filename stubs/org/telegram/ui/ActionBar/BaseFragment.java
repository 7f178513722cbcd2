package org.telegram.ui.ActionBar;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import org.telegram.messenger.UserConfig;
import org.telegram.ui.LaunchActivity;
import org.telegram.messenger.NotificationCenter;
import android.view.ViewGroup;
import org.telegram.messenger.MessagesController;

/**
 * Stand-in for the host client's screen base: a screen builds its view in createView under its
 * action bar and is shown by LaunchActivity.presentFragment; finishing it goes back.
 */
public abstract class BaseFragment {

    protected ActionBar actionBar;
    protected int currentAccount = UserConfig.selectedAccount;
    protected View fragmentView;
    private Activity parentActivity;

    public abstract View createView(Context context);

    public void finishFragment() {
        onFragmentDestroy();
        ((LaunchActivity) parentActivity).removeFragment(this);
    }

    public ActionBar getActionBar() {
        return actionBar;
    }

    public org.telegram.messenger.AccountInstance getAccountInstance() {
        return org.telegram.messenger.AccountInstance.getInstance(currentAccount);
    }

    public org.telegram.tgnet.ConnectionsManager getConnectionsManager() {
        return org.telegram.tgnet.ConnectionsManager.getInstance(currentAccount);
    }

    public org.telegram.messenger.ContactsController getContactsController() {
        return org.telegram.messenger.ContactsController.getInstance(currentAccount);
    }

    public Context getContext() {
        return parentActivity;
    }

    public Activity getParentActivity() {
        return parentActivity;
    }

    public int getThemedColor(int key) {
        return Theme.getColor(key, getResourceProvider());
    }

    public UserConfig getUserConfig() {
        return UserConfig.getInstance(currentAccount);
    }

    public void onFragmentDestroy() {
    }

    public void presentFragment(BaseFragment fragment) {
        ((LaunchActivity) parentActivity).presentFragment(fragment);
    }

    public void setParentActivity(Activity activity) {
        parentActivity = activity;
        if (actionBar == null) actionBar = new ActionBar(activity);
    }

    public NotificationCenter getNotificationCenter() {
        return NotificationCenter.getInstance(currentAccount);
    }

    public Theme.ResourcesProvider getResourceProvider() {
        return null;
    }

    public boolean isSupportEdgeToEdge() {
        return false;
    }

    public boolean onFragmentCreate() {
        return true;
    }

    /** Called with the system bar insets once the screen is laid out. */
    public void onInsets(int left, int top, int right, int bottom) {
    }

    public org.telegram.messenger.MessagesController getMessagesController() {
        return org.telegram.messenger.MessagesController.getInstance(org.telegram.messenger.UserConfig.selectedAccount);
    }

    public android.app.Dialog showDialog(android.app.Dialog dialog) {
        dialog.show();
        return dialog;
    }

    protected android.os.Bundle arguments;

    public BaseFragment() {
    }

    public BaseFragment(android.os.Bundle args) {
        arguments = args;
    }

    public ActionBar createActionBar(Context context) {
        return new ActionBar(context);
    }

    public void setActionBar(ActionBar actionBar) {
        this.actionBar = actionBar;
    }
}
