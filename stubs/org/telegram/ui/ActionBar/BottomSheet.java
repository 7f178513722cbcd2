package org.telegram.ui.ActionBar;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

import org.telegram.messenger.UserConfig;

/**
 * Stand-in for the host client's bottom sheet: a dialog filling the window whose sheet
 * (containerView) sits at the bottom of a full-window container, with a container for top
 * bulletins. Swipes are not handled, so the swipe checks are only asked by subclasses.
 */
public class BottomSheet extends Dialog {

    protected int backgroundPaddingLeft;
    protected int backgroundPaddingTop;
    private final FrameLayout container;
    protected ViewGroup containerView;
    public int currentAccount = UserConfig.selectedAccount;
    protected Theme.ResourcesProvider resourcesProvider;
    public FrameLayout topBulletinContainer;

    public BottomSheet(Context context, boolean needFocus, Theme.ResourcesProvider resourcesProvider) {
        super(context);
        this.resourcesProvider = resourcesProvider;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        container = new FrameLayout(context) {
            @Override
            protected void dispatchDraw(Canvas canvas) {
                super.dispatchDraw(canvas);
                mainContainerDispatchDraw(canvas);
            }
        };
        container.setWillNotDraw(false);
        containerView = new FrameLayout(context);
        topBulletinContainer = new FrameLayout(context);
        setContentView(container, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    protected boolean canDismissWithSwipe() {
        return true;
    }

    protected boolean canSwipeToBack(MotionEvent event) {
        return false;
    }

    public void fixNavigationBar(int color) {
        if (getWindow() != null) getWindow().setNavigationBarColor(color);
    }

    public FrameLayout getContainer() {
        return container;
    }

    public int getThemedColor(int key) {
        return Theme.getColor(key, resourcesProvider);
    }

    protected void mainContainerDispatchDraw(Canvas canvas) {
    }

    public void setBackgroundColor(int color) {
        containerView.setBackgroundColor(color);
    }

    public void setOverlayNavBarColor(int color) {
        fixNavigationBar(color);
    }

    @Override
    public void show() {
        if (containerView.getParent() == null) {
            container.addView(containerView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
            container.addView(topBulletinContainer, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP));
        }
        super.show();
        if (getWindow() != null) {
            getWindow().setBackgroundDrawable(new ColorDrawable(0x66000000));
            getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }

    /** The screen shown in the sheet, when it is one (the camera's is a device here: none). */
    public BaseFragment relateFragment;

    public BottomSheet(Context context, boolean needFocus) {
        this(context, needFocus, null);
    }

    public void setCustomView(android.view.View view) {
        containerView.addView(view, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
    }
}
