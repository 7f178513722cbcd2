package org.telegram.ui.ActionBar;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import org.telegram.messenger.NotificationCenter;
import org.telegram.messenger.UserConfig;
import org.telegram.ui.LaunchActivity;

/**
 * Stand-in for the host client's screen base: a screen builds its view in createView and is
 * shown by LaunchActivity.presentFragment; it has an action bar and belongs to an account.
 */
public abstract class BaseFragment {

    protected ActionBar actionBar;
    protected int currentAccount = UserConfig.selectedAccount;
    protected View fragmentView;
    private Activity parentActivity;

    public abstract View createView(Context context);

    public Context getContext() {
        return parentActivity;
    }

    public NotificationCenter getNotificationCenter() {
        return NotificationCenter.getInstance(currentAccount);
    }

    public Activity getParentActivity() {
        return parentActivity;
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

    public void onFragmentDestroy() {
    }

    /** Called with the system bar insets once the screen is laid out. */
    public void onInsets(int left, int top, int right, int bottom) {
    }

    public void presentFragment(BaseFragment fragment) {
        ((LaunchActivity) parentActivity).presentFragment(fragment);
    }

    public void setParentActivity(Activity activity) {
        parentActivity = activity;
    }
}
