package org.telegram.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import java.util.ArrayList;

import org.telegram.ui.ActionBar.BaseFragment;

/**
 * The launcher: a plain container that hosts one BaseFragment at a time, under its action bar;
 * a finished fragment gives the screen back to the one before it.
 */
public class LaunchActivity extends androidx.fragment.app.FragmentActivity implements org.telegram.ui.ActionBar.INavigationLayout {

    public static LaunchActivity instance;

    private FrameLayout container;
    private final ArrayList<BaseFragment> stack = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
        container = new FrameLayout(this);
        setContentView(container);
        org.telegram.messenger.NotificationCenter.getGlobalInstance().addObserver(themeObserver, org.telegram.messenger.NotificationCenter.needSetDayNightTheme);
        com.lanmerex.common.MainEntranceHelper.registerBridge(bridge);
        com.lanmerex.common.MainEntranceHelper.addILaunchActivity(launchView);
    }

    /** The mod's launches, opened here as the host's launcher opens them. */
    private final com.lanmerex.common.MainEntranceHelper.Function bridge = new com.lanmerex.common.MainEntranceHelper.Function() {
        @Override
        public void launchBandwidthSetting(BaseFragment fragment) {
            presentFragment(new com.lanmerex.premium.BandwidthSettingFragment());
        }

        /** The tree has no download screen. */
        @Override
        public void launchDownload(BaseFragment fragment) {
        }

        /** The tree has no label-management screen. */
        @Override
        public void launchLabelManageFragment(BaseFragment fragment, java.util.List<com.lanmerex.label_manage.Unit> selected) {
        }

        /** Swaps day and night: "Arctic Blue" and the last dark theme (kept by applyTheme). */
        @Override
        public void switchTheme() {
            String dark = getSharedPreferences("themeconfig", MODE_PRIVATE).getString("lastDarkTheme", "Dark Blue");
            org.telegram.ui.ActionBar.Theme.applyTheme(org.telegram.ui.ActionBar.Theme.getTheme(org.telegram.ui.ActionBar.Theme.getActiveTheme().isDark() ? "Arctic Blue" : dark));
        }
    };

    /**
     * The mod's ILaunchActivity view of this launcher: the code asks it only for the last fragment
     * (the top of the stack); equals is identity, so it can be removed again.
     */
    private final com.lanmerex.common.ILaunchActivity launchView = (com.lanmerex.common.ILaunchActivity) java.lang.reflect.Proxy.newProxyInstance(
            getClass().getClassLoader(), new Class<?>[]{com.lanmerex.common.ILaunchActivity.class},
            (proxy, method, args) -> method.getName().equals("equals") ? (Object) (proxy == args[0])
                    : method.getName().equals("getLastFragment") && !stack.isEmpty() ? stack.get(stack.size() - 1) : null);

    /** The theme the mod asks for (needSetDayNightTheme: theme, animated, ...) is applied. */
    private final org.telegram.messenger.NotificationCenter.NotificationCenterDelegate themeObserver =
            (id, account, args) -> org.telegram.ui.ActionBar.Theme.applyTheme((org.telegram.ui.ActionBar.Theme.ThemeInfo) args[0]);

    @Override
    protected void onDestroy() {
        org.telegram.messenger.NotificationCenter.getGlobalInstance().removeObserver(themeObserver, org.telegram.messenger.NotificationCenter.needSetDayNightTheme);
        com.lanmerex.common.MainEntranceHelper.unregisterBridge();
        com.lanmerex.common.MainEntranceHelper.removeILaunchActivity(launchView);
        if (instance == this) instance = null;
        super.onDestroy();
    }

    public void presentFragment(BaseFragment fragment) {
        present(this, fragment, () -> {
            stack.add(fragment);
            show(fragment, fragment.createView(this));
        });
    }

    /**
     * Presents a fragment in an activity as the host does: parent, onFragmentCreate (false: it
     * declined, nothing shown), action bar, show (which builds and places its view), then onResume
     * and the opening.
     */
    public static boolean present(Activity activity, BaseFragment fragment, Runnable show) {
        fragment.setParentActivity(activity);
        if (!fragment.onFragmentCreate()) return false;
        fragment.setActionBar(fragment.createActionBar(activity));
        show.run();
        fragment.onResume();
        fragment.onTransitionAnimationStart(true, false);
        fragment.onTransitionAnimationEnd(true, false);
        return true;
    }

    /** Puts the fragment into the stack below the top without showing it. */
    @Override
    public boolean addFragmentToStack(BaseFragment fragment, int position) {
        fragment.setParentActivity(this);
        if (!fragment.onFragmentCreate()) return false;
        fragment.setActionBar(fragment.createActionBar(this));
        stack.add(Math.max(0, Math.min(position, stack.size())), fragment);
        return true;
    }

    /** Ends a custom close: the closing screen goes, the one below (already shown) stays. */
    public void closeOver(BaseFragment fragment, View screen) {
        stack.remove(fragment);
        if (container.getChildCount() > 1 && screen != null && screen.getParent() == container) {
            container.removeView(screen);
            if (!stack.isEmpty()) stack.get(stack.size() - 1).onResume();
        } else {
            removeFragment(fragment);
        }
    }

    @Override
    public java.util.List<BaseFragment> getFragmentStack() {
        return stack;
    }

    @Override
    public ViewGroup getView() {
        return container;
    }

    @Override
    public void removeFragmentFromStack(BaseFragment fragment) {
        fragment.onFragmentDestroy();
        stack.remove(fragment);
    }

    /** Shows the screen below the closing one under it, for a custom close animation. */
    public void showBelow(BaseFragment fragment) {
        int index = stack.indexOf(fragment);
        if (index <= 0) return;
        BaseFragment below = stack.get(index - 1);
        container.addView(screen(this, below, below.createView(this)), 0);
    }

    public void removeFragment(BaseFragment fragment) {
        stack.remove(fragment);
        container.removeAllViews();
        if (!stack.isEmpty()) show(stack.get(stack.size() - 1), stack.get(stack.size() - 1).createView(this));
    }

    private void show(BaseFragment fragment, View view) {
        container.removeAllViews();
        container.addView(screen(this, fragment, view));
    }

    /** The fragment's action bar over its view, on white. */
    public static LinearLayout screen(android.content.Context context, BaseFragment fragment, View view) {
        LinearLayout screen = new LinearLayout(context);
        screen.setOrientation(LinearLayout.VERTICAL);
        if (fragment.getActionBar().getParent() != null) ((ViewGroup) fragment.getActionBar().getParent()).removeView(fragment.getActionBar());
        screen.addView(fragment.getActionBar());
        screen.addView(view, new LinearLayout.LayoutParams(-1, -1));
        screen.setBackgroundColor(0xFFFFFFFF);
        return screen;
    }

    /** Permission answers go to the screen on top, as the host hands them on. */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (!stack.isEmpty()) stack.get(stack.size() - 1).onRequestPermissionsResultFragment(requestCode, permissions, grantResults);
    }
}
