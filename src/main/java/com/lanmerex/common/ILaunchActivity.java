/*
 * Declares what other code may ask of the current launch activity: fragment navigation, dialogs
 * and bulletins, system bar colors, passcode overlays, guide bubbles, account switching, bottom
 * sheet tabs and incoming intents. MainEntranceHelper keeps implementations in a stack and hands
 * out the newest, so callers work through this contract rather than a concrete activity class.
 */
package com.lanmerex.common;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.arch.core.util.Function;

import com.lanmerex.widget.GuideView;

import java.util.ArrayList;

import org.telegram.messenger.GenericProvider;
import org.telegram.messenger.Utilities;
import org.telegram.messenger.browser.Browser;
import org.telegram.ui.ActionBar.BaseFragment;
import org.telegram.ui.ActionBar.BottomSheetTabs;
import org.telegram.ui.ActionBar.BottomSheetTabsOverlay;
import org.telegram.ui.ActionBar.DrawerLayoutContainer;
import org.telegram.ui.ActionBar.INavigationLayout;
import org.telegram.ui.Components.Bulletin;
import org.telegram.ui.Components.BulletinFactory;
import org.telegram.ui.Components.FireworksOverlay;
import org.telegram.ui.Components.PasscodeView;
import org.telegram.ui.DialogsActivity;

public interface ILaunchActivity {

    boolean isActive();

    boolean isActivityResumed();

    FrameLayout getMainContainerFrameLayout();

    void presentFragment(BaseFragment fragment);

    /**
     * Unlike the one-argument form, this overload takes the remove-last and no-animation flags and
     * returns a boolean result.
     */
    boolean presentFragment(BaseFragment fragment, boolean removeLast, boolean forceWithoutAnimation);

    void dismissAllWeb();

    INavigationLayout getLayersActionBarLayout();

    INavigationLayout getRightActionBarLayout();

    boolean isSystemBlurEnabled();

    void rebuildAllFragments(boolean last);

    boolean isLightNavigationBar();

    void setLightNavigationBar(boolean enable);

    BaseFragment getHomeFragment();

    INavigationLayout getActionBarLayout();

    void openMessage(long userId2, int msgId, String message, Browser.Progress progress, int prog, int account);

    void hideVisibleActionMode();

    DrawerLayoutContainer getDrawerLayoutContainer();

    Activity getActivity();

    /**
     * The four guide methods each take a target object, so hiding, repositioning and the shown
     * check refer to a guide through the same target given to showGuide.
     */
    void hideGuide(Object target);

    void updateGuidePos(Object target);

    void showGuide(Object target, View view, String text, GuideView.GuideConfig config);

    boolean isShowGuide(Object target);

    BaseFragment getSafeLastFragment();

    void showBulletin(Function<BulletinFactory, Bulletin> f);

    int getMainFragmentsCount();

    FireworksOverlay getFireworksOverlay();

    BaseFragment getLastFragment();

    void refreshTheme();

    void clearFragments();

    void setNavigationBarColor(int color, boolean animation);

    void checkSystemBarColors(boolean force, boolean forceBottom, boolean forceStatusBackground, boolean isKeyboardVisible);

    /**
     * Paired with removeOverlayPasscodeView, which takes the view to take off again.
     */
    void addOverlayPasscodeView(PasscodeView view);

    void whenWebviewShareAPIDone(Utilities.Callback<Boolean> cb);

    int getCurrentAccount();

    /**
     * Both overloads take the account index and removeAll flag; the second also takes a
     * GenericProvider typed from Void to DialogsActivity.
     */
    void switchToAccount(int n, boolean removeAll);

    void switchToAccount(int n, boolean removeAll, GenericProvider<Void, DialogsActivity> callback);


    BottomSheetTabs getBottomSheetTabs();

    BottomSheetTabsOverlay getBottomSheetTabsOverlay();

    void makeRipple(float x, float y, float intensity);

    Dialog getVisibleDialog();

    boolean allowShowFingerprintDialog(PasscodeView view);

    void checkFreeDiscSpaceStatic(int type);

    void removeOverlayPasscodeView(PasscodeView view);

    void setResumeStaticCallback(Runnable callback);

    void setNavigateToPremiumGiftCallback(Runnable callback);

    void setNavigateToPremiumBot(boolean navigateToPremiumBot);


    /**
     * Listeners are added and removed by the Runnable passed, so callers keep that reference to
     * remove it later.
     */
    void addOnUserLeaveHintListener(Runnable callback);

    void removeOnUserLeaveHintListener(Runnable callback);

    public void showPasscodeActivity(boolean animated, boolean finishFragment, int x, int y, Runnable callback, Runnable cancelCallback);

    void requestCustomNavigationBar();

    void onNewIntent(Intent intent);

    /**
     * This overload carries a Browser.Progress along with the intent.
     */
    void onNewIntent(Intent intent, Browser.Progress progress);

    ArrayList<INavigationLayout> getSheetFragmentsStack();
}
