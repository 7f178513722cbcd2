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
        if (!(parentActivity instanceof LaunchActivity)) {
            // A fragment in an activity of its own closes with it (its activity ends it).
            parentActivity.finish();
            return;
        }
        LaunchActivity launch = (LaunchActivity) parentActivity;
        isFinished = true;
        View screen = fragmentView == null ? null : (View) fragmentView.getParent();
        // A screen with its own close animation is closed over the one below once it ends.
        android.animation.AnimatorSet custom = onCustomTransitionAnimation(false, () -> {
            onFragmentDestroy();
            launch.closeOver(this, screen);
        });
        if (custom != null) {
            launch.showBelow(this);
            return;
        }
        onFragmentDestroy();
        launch.removeFragment(this);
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
    protected boolean isFinished;
    protected Theme.ResourcesProvider resourceProvider;

    public int getCurrentAccount() {
        return currentAccount;
    }

    public INavigationLayout getParentLayout() {
        return parentActivity instanceof INavigationLayout ? (INavigationLayout) parentActivity : null;
    }

    /** The host's custom animation for opening or closing this screen; null for the default. */
    public android.animation.AnimatorSet onCustomTransitionAnimation(boolean isOpen, Runnable callback) {
        return null;
    }

    /** The window insets reach the screen; the system bars go on to onInsets. */
    public androidx.core.view.WindowInsetsCompat onInsetsInternal(View v, androidx.core.view.WindowInsetsCompat insets) {
        androidx.core.graphics.Insets bars = insets.getInsets(androidx.core.view.WindowInsetsCompat.Type.systemBars());
        onInsets(bars.left, bars.top, bars.right, bars.bottom);
        return insets;
    }

    public void onPause() {
        paused = true;
    }

    public void onRequestPermissionsResultFragment(int requestCode, String[] permissions, int[] grantResults) {
    }

    public void onResume() {
        paused = false;
    }

    public void onTransitionAnimationEnd(boolean isOpen, boolean backward) {
    }

    public void onTransitionAnimationStart(boolean isOpen, boolean backward) {
    }

    public void setCurrentAccount(int account) {
        currentAccount = account;
    }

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

    private static int lastClassGuid;
    protected int classGuid = ++lastClassGuid;
    private boolean paused = true;

    public int getClassGuid() {
        return classGuid;
    }

    public boolean isPaused() {
        return paused;
    }

    public void onActivityResultFragment(int requestCode, int resultCode, android.content.Intent data) {
    }

    /** Whether the screen may be closed by a swipe. */
    public boolean canBeginSlide() {
        return true;
    }

    /** Drops the screen's views; they are built again on the next show. */
    public void clearViews() {
        fragmentView = null;
    }

    /** Back was pressed; true lets the host close the screen. */
    public boolean onBackPressed() {
        return true;
    }

    /** Whether the status bar over this screen wants dark icons. */
    public boolean isLightStatusBar() {
        return false;
    }

    /** The fragment this one is shown inside (a page of a tabbed screen), or null. */
    public BaseFragment parentFragment;

    /** Shows the fragment over this one; removeLast closes this one first. */
    public boolean presentFragment(BaseFragment fragment, boolean removeLast) {
        presentFragment(fragment);
        if (removeLast) finishFragment();
        return true;
    }

    /** Whether the screen is presented in the parent's layout rather than its own. */
    public boolean needPresentFragmentToParent() {
        return false;
    }

    /** The theme colours of the screen's views. */
    public java.util.ArrayList<ThemeDescription> getThemeDescriptions() {
        return new java.util.ArrayList<>();
    }
}
