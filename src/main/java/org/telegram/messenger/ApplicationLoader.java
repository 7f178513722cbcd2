package org.telegram.messenger;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.os.Bundle;
import android.os.Handler;

import com.lanmerex.common.IMainEntrance;
import com.mixpanel.android.mpmetrics.MixpanelAPI;

import me.jessyan.autosize.AutoSizeConfig;
import org.telegram.ui.ActionBar.BaseFragment;
import org.telegram.ui.LaunchActivity;
import search.SearchArguments;

/**
 * The app's start: the manifest's application, holding the context the mod's code reads, and the
 * mod's entrance to the host's screens (IMainEntrance). Screens the host keeps and this build has
 * not got are null.
 */
public class ApplicationLoader extends Application implements IMainEntrance {

    public static volatile Context applicationContext;
    public static volatile ApplicationLoader applicationLoaderInstance;
    public static volatile Handler applicationHandler;
    private static ApplicationLoader instance;
    /** The app's analytics (Mixpanel), its project token from the setting "mixpanel.token". */
    public static MixpanelAPI mMixpanelAPI;

    public static ApplicationLoader getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        applicationLoaderInstance = this;
        applicationContext = getApplicationContext();
        applicationHandler = new Handler(applicationContext.getMainLooper());
        AutoSizeConfig.getInstance().init(this);
        mMixpanelAPI = MixpanelAPI.getInstance(this, System.getProperty("mixpanel.token", ""), false);
    }

    /** True when this app may install packages; otherwise the user is sent to allow it. */
    public boolean checkApkInstallPermissions(Activity activity) {
        if (Build.VERSION.SDK_INT < 26 || getPackageManager().canRequestPackageInstalls()) return true;
        activity.startActivity(new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, Uri.parse("package:" + getPackageName())));
        return false;
    }

    public static String getApplicationId() {
        return applicationContext.getPackageName();
    }

    /** Work a receiver or service started without the UI needs done first (the app is ready at onCreate). */
    public static void postInitApplication() {
    }

    @Override
    public Class<? extends BaseFragment> getHomeFragmentClass() {
        return null;
    }

    @Override
    public Class<? extends Activity> getMainEnTranceActivityClass() {
        return LaunchActivity.class;
    }

    @Override
    public BaseFragment newAboutLanmerexFragment() {
        return null;
    }

    @Override
    public BaseFragment newContactPrivacyFragment() {
        return null;
    }

    @Override
    public BaseFragment newGeneralFragment() {
        return null;
    }

    @Override
    public BaseFragment newHomeFragment() {
        return null;
    }

    @Override
    public BaseFragment newSearchFaceActivity() {
        return null;
    }

    @Override
    public BaseFragment newSearchFragment(Bundle bundle, SearchArguments args) {
        return null;
    }

    @Override
    public BaseFragment newTimelineViewFragment2() {
        return null;
    }

    @Override
    public BaseFragment newVideoFragment() {
        return new com.lanmerex.video.VideoFeedFragment();
    }

    @Override
    public void setHomeFragmentLastSelectIndex(int index) {
    }
}
