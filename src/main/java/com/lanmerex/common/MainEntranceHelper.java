/*
 * Static hub between shared code and the app's main screens. Factory calls go to the application
 * object cast to IMainEntrance, launch activities are kept in a list used as a stack whose newest
 * entry is the current one, and an optional bridge set by registerBridge launches settings,
 * download and label screens or switches theme. Bridge calls do nothing while no bridge is
 * registered.
 */
package com.lanmerex.common;

import android.app.Activity;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.lanmerex.label_manage.Unit;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.regex.Pattern;

import org.telegram.messenger.ApplicationLoader;
import org.telegram.ui.ActionBar.BaseFragment;

import search.SearchArguments;

public class MainEntranceHelper {
    public final static int SCREEN_CAPTURE_REQUEST_CODE = 520;

    public static HashMap<Long, BaseFragment> fragmentMap = new HashMap<>();
    public static final String EXTRA_ERROR_TIPS = "error_tips";
    public static final String EXTRA_FORCE_NOT_INTERNAL_APPS = "force_not_internal_apps";
    public static final Pattern PREFIX_T_ME_PATTERN = Pattern.compile("^(?:http(?:s|)://|)([A-z0-9-]+?)\\.t\\.me");
    public static LinkedList<String> fragmentStack = new LinkedList<>();

    public static interface Function {
        void launchBandwidthSetting(BaseFragment fragment);

        void launchDownload(BaseFragment fragment);

        void launchLabelManageFragment(BaseFragment fragment, List<Unit> selected);

        void switchTheme();
    }

    private static LinkedList<ILaunchActivity> activityStack = new LinkedList<>();

    public static Class<? extends Activity> getMainEnTranceActivity() {
        // Throws ClassCastException if the application object does not implement IMainEntrance;
        // every forwarder below casts the same way.
        return ((IMainEntrance) ApplicationLoader.getInstance()).getMainEnTranceActivityClass();
    }

    public static ILaunchActivity getILaunchActivity() {
        // Returns the most recently added activity, or null when none is registered.
        return activityStack.peekLast();
    }

    public static void addILaunchActivity(ILaunchActivity activity) {
        // The end of the list is the top of the stack.
        activityStack.add(activity);
    }

    public static void removeILaunchActivity(ILaunchActivity activity) {
        // Removes the first matching entry only, so an activity added twice stays listed once.
        activityStack.remove(activity);
    }

    public static void clearILaunchActivity() {
        activityStack.clear();
    }

    private static Function launchBridge;
    public static BaseFragment newTimelineViewFragment2() {
        return ((IMainEntrance) ApplicationLoader.getInstance()).newTimelineViewFragment2();
    }


    public static BaseFragment getAboutLanmerexFragment() {
        return ((IMainEntrance) ApplicationLoader.getInstance()).newAboutLanmerexFragment();
    }

    public static BaseFragment newVideoFragment() {
        return ((IMainEntrance) ApplicationLoader.getInstance()).newVideoFragment();
    }

    public static BaseFragment newSearchFragment(@Nullable Bundle bundle, @Nullable SearchArguments args) {
        return ((IMainEntrance) ApplicationLoader.getInstance()).newSearchFragment(bundle, args);
    }

    public static Class<? extends BaseFragment> getHomeFragment() {
        return ((IMainEntrance) ApplicationLoader.getInstance()).getHomeFragmentClass();
    }

    public static BaseFragment newHomeFragment() {
        return ((IMainEntrance) ApplicationLoader.getInstance()).newHomeFragment();
    }

    public static BaseFragment newSearchFaceActivity() {
        return ((IMainEntrance) ApplicationLoader.getInstance()).newSearchFaceActivity();
    }

    public static void setHomeFragmentLastSelectIndex(int index) {
        ((IMainEntrance) ApplicationLoader.getInstance()).setHomeFragmentLastSelectIndex(index);
    }

    public static BaseFragment newGeneralFragment() {
        return ((IMainEntrance) ApplicationLoader.getInstance()).newGeneralFragment();
    }


    public static BaseFragment getContactPrivacyFragment() {
        return ((IMainEntrance) ApplicationLoader.getInstance()).newContactPrivacyFragment();
    }

    public static void registerBridge(Function function) {
        // Replaces any earlier bridge; only one is held at a time.
        launchBridge = function;
    }

    public static void unregisterBridge() {
        // After this, switchTheme and the launch methods silently do nothing.
        launchBridge = null;
    }

    public static void switchTheme() {
        if (launchBridge != null) {
            launchBridge.switchTheme();
        }
    }

    public static void launchBandwidthSettingFragment(BaseFragment fragment) {
        // Only this launcher also drops a null fragment; the others pass the fragment to the
        // bridge as given.
        if (launchBridge != null && fragment != null) {
            launchBridge.launchBandwidthSetting(fragment);
        }
    }

    public static void launchDownloadFragment(BaseFragment fragment) {
        if (launchBridge != null) {
            launchBridge.launchDownload(fragment);
        }
    }

    public static void launchSetLabelFragment(BaseFragment fragment, List<Unit> selected) {
        if (launchBridge != null) {
            launchBridge.launchLabelManageFragment(fragment, selected);
        }
    }

    public static boolean isHomeFragment(BaseFragment fragment) {
        if (fragment == null) {
            return false;
        }
        // Exact class comparison: an instance of a subclass of the home fragment class returns
        // false.
        return fragment.getClass() == getHomeFragment();
    }
}
