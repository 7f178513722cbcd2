/*
 * Factory contract for the main screens, implemented by the application object: MainEntranceHelper
 * casts ApplicationLoader.getInstance() to this type and forwards each call, so the application
 * class must implement it.
 */
package com.lanmerex.common;

import android.app.Activity;
import android.os.Bundle;

import androidx.annotation.Nullable;

import org.telegram.ui.ActionBar.BaseFragment;

import search.SearchArguments;

public interface IMainEntrance {
    Class<? extends BaseFragment> getHomeFragmentClass();

    BaseFragment newTimelineViewFragment2();


    Class<? extends Activity> getMainEnTranceActivityClass();


    BaseFragment newVideoFragment();

    /**
     * Both the bundle and the search arguments may be null.
     */
    BaseFragment newSearchFragment(@Nullable Bundle bundle, @Nullable SearchArguments args);

    BaseFragment newAboutLanmerexFragment();

    BaseFragment newHomeFragment();

    BaseFragment newSearchFaceActivity();

    void setHomeFragmentLastSelectIndex(int index);

    BaseFragment newGeneralFragment();

    BaseFragment newContactPrivacyFragment();
}
