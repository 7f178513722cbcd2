/*
 * Hosts a list of page views in a horizontal pager inside a bottom sheet, where Back steps to the
 * previous page before the sheet itself closes. Pages are collected in pageViews through the
 * constructor or addPage. The pager adapter is attached only on the first show. The container
 * measures the pager above an optional fixed footer. On each draw it blends the top edges reported
 * by NavPage pages by how far each is scrolled into view, then paints and clips a rounded
 * background there that flattens once it reaches the status bar. Touches above that edge dismiss
 * the sheet.
 */
package org.telegram.ui.Wallet;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.Utilities;
import org.telegram.ui.ActionBar.BottomSheet;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.Components.AnimatedFloat;
import org.telegram.ui.Components.CubicBezierInterpolator;
import org.telegram.ui.Components.LayoutHelper;
import org.telegram.ui.Components.ViewPagerFixed;

public class NavBottomSheet extends BottomSheet {

    /**
     * Content is pinned to the bottom with wrap-content height, so top() reports the empty gap
     * above it: a 1000px page with 600px content gives 400, and content taller than the page gives
     * 0.
     */
    public static class Page extends FrameLayout implements NavPage {
        private final FrameLayout content;
        public Page(
            Context context
        ) {
            super(context);

            // The page does not clip its children; the container clips drawing to the rounded
            // sheet shape instead.
            setClipChildren(false);
            setClipToPadding(false);

            content = new FrameLayout(context);
            addView(content, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, LayoutHelper.WRAP_CONTENT, Gravity.BOTTOM));
        }

        public FrameLayout getContent() {
            return content;
        }

        @Override
        public float top() {
            return Math.max(0, getHeight() - content.getMeasuredHeight());
        }
    }

    private final ViewPagerFixed viewPager;

    /**
     * A null list leaves pageViews empty, so pages can be supplied later through addPage.
     */
    public NavBottomSheet(Context context, Theme.ResourcesProvider resourcesProvider, List<View> pages) {
        super(context, true, resourcesProvider);

        if (pages != null) {
            pageViews.addAll(pages);
        }

        final NavContainerView containerView = new NavContainerView(context);
        this.containerView = containerView;

        // Invalidating on every tab animation step makes dispatchDraw recompute the blended sheet
        // top while pages slide.
        viewPager = new ViewPagerFixed(context) {
            @Override
            public void onTabAnimationUpdate(boolean manual) {
                NavBottomSheet.this.containerView.invalidate();
            }
        };
        // The bottom padding keeps page content above the system navigation bar; setFixedFooter
        // sets it back to 0.
        viewPager.setPadding(backgroundPaddingLeft, 0, backgroundPaddingLeft, AndroidUtilities.navigationBarHeight);
        containerView.addView(viewPager, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, LayoutHelper.MATCH_PARENT, Gravity.FILL));

    }

    public NavBottomSheet(Context context, Theme.ResourcesProvider resourcesProvider, View... pages) {
        // A null array is passed on as null, which leaves the page list empty.
        this(context, resourcesProvider, pages == null ? null : Arrays.asList(pages));
    }

    private FrameLayout footerContainer;
    /**
     * The footer frame is created once and reused, and any earlier footer view is removed, so only
     * the latest view is shown. The pager loses its navigation bar padding, and onMeasure shrinks
     * the pager by the footer's height instead.
     */
    public NavBottomSheet setFixedFooter(View headerView) {
        if (footerContainer == null) {
            footerContainer = new FrameLayout(getContext());
            footerContainer.setClipChildren(false);
            footerContainer.setClipToPadding(false);
            containerView.addView(footerContainer, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, LayoutHelper.WRAP_CONTENT, Gravity.BOTTOM));
        } else {
            footerContainer.removeAllViews();
        }
        footerContainer.addView(headerView, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, LayoutHelper.WRAP_CONTENT, Gravity.BOTTOM));
        viewPager.setPadding(backgroundPaddingLeft, 0, backgroundPaddingLeft, 0);
        ((NavContainerView) containerView).requestLayout();
        return this;
    }

    /**
     * The stored color replaces the themed color in dispatchDraw and is applied again to the
     * overlay navigation bar in show.
     */
    public NavBottomSheet setBackgroundOverride(int backgroundColor) {
        backgroundColorOverride = backgroundColor;
        setBackgroundColor(backgroundColor);
        fixNavigationBar(backgroundColor);
        ((NavContainerView) containerView).invalidate();
        return this;
    }

    /**
     * Becomes true on the first show; before that, addPage only appends to the list.
     */
    private boolean adapterAttached;
    private final ArrayList<View> pageViews = new ArrayList<>();
    private Integer backgroundColorOverride;

    /**
     * Once the adapter is attached, the pager is rebuilt so the new page count and tabs take
     * effect.
     */
    public NavBottomSheet addPage(View page) {
        pageViews.add(page);
        if (adapterAttached) {
            viewPager.rebuild(false);
            viewPager.fillTabs(false);
        }
        return this;
    }

    public ViewPagerFixed getViewPager() {
        return viewPager;
    }

    public int getCurrentPosition() {
        return viewPager.getCurrentPosition();
    }
    public int getPageCount() {
        return pageViews.size();
    }

    /**
     * Returns false for an out-of-range index or the page already shown. Otherwise it hides the
     * keyboard and returns the pager's scroll result.
     */
    public boolean openPage(int i) {
        if (i < 0 || i >= pageViews.size()) return false;
        if (i == viewPager.getCurrentPosition()) return false;
        closeKeyboard();
        return viewPager.scrollToPosition(i);
    }

    /**
     * Returns false on the first page, which lets onBackPressed fall through to closing the sheet.
     */
    public boolean goBack() {
        if (viewPager.getCurrentPosition() <= 0) return false;
        closeKeyboard();
        viewPager.scrollToPosition(viewPager.getCurrentPosition() - 1);
        return true;
    }

    /**
     * Hides the keyboard for each non-null page view the pager currently holds, because focus may
     * remain in the page being left.
     */
    public void closeKeyboard() {
        View[] pages = viewPager.getViewPages();
        for (int i = 0; i < pages.length; ++i) {
            if (pages[i] != null) {
                AndroidUtilities.hideKeyboard(pages[i]);
            }
        }
    }

    @Override
    public void show() {
        if (!adapterAttached) {
            adapterAttached = true;
            // The view type equals the position, and createView returns pageViews.get(viewType),
            // so each position always gets its own prebuilt view. bindView refreshes pages that
            // implement NavPage.
            viewPager.setAdapter(new ViewPagerFixed.Adapter() {
                @Override
                public int getItemCount() {
                    return pageViews.size();
                }

                @Override
                public View createView(int viewType) {
                    return pageViews.get(viewType);
                }

                @Override
                public void bindView(View view, int position, int viewType) {
                    if (view instanceof NavPage) ((NavPage) view).update();
                }

                @Override
                public int getItemViewType(int position) {
                    return position;
                }
            });
        }
        super.show();
        // Runs after super.show so the override color is applied to the overlay navigation bar of
        // the shown sheet.
        if (backgroundColorOverride != null) {
            setOverlayNavBarColor(backgroundColorOverride);
        }
    }

    @Override
    public void onBackPressed() {
        if (goBack()) return;
        super.onBackPressed();
    }

    @Override
    protected boolean canDismissWithSwipe() {
        return viewPager.getCurrentPosition() == 0;
    }

    @Override
    protected boolean canSwipeToBack(MotionEvent event) {
        return viewPager.getCurrentPosition() == 0;
    }

    private class NavContainerView extends FrameLayout {
        /**
         * Animates over 250ms toward 1 while the blended sheet top sits at or above the status
         * bar.
         */
        private final AnimatedFloat isActionBar = new AnimatedFloat(this, 250, CubicBezierInterpolator.EASE_OUT_QUINT);
        private final Paint backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        public NavContainerView(Context context) {
            super(context);
            setWillNotDraw(false);
            backgroundPaint.setColor(getThemedColor(Theme.key_dialogBackground));
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            int height = MeasureSpec.getSize(heightMeasureSpec);

            int footerHeight = 0;
            if (footerContainer != null) {
                footerContainer.measure(
                    MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
                );
                footerHeight = footerContainer.getMeasuredHeight();
            }
            viewPager.measure(
                MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(Math.max(0, height - footerHeight), MeasureSpec.EXACTLY)
            );
            setMeasuredDimension(width, height);
        }

        private float navTopFor(View view) {
            if (view instanceof NavPage) return ((NavPage) view).top(); else return 0;
        }

        /**
         * The sheet top from the last draw, also read by dispatchTouchEvent.
         */
        private float top;

        @Override
        protected void dispatchDraw(Canvas canvas) {
            backgroundPaint.setColor(backgroundColorOverride != null ? backgroundColorOverride : getThemedColor(Theme.key_dialogBackground));

            // blend the sheet top of the pages by how far each one is scrolled into view
            top = 0;
            View[] pages = viewPager.getViewPages();
            for (int i = 0; i < pages.length; ++i) {
                View page = pages[i];
                if (page == null) continue;
                // Progress is 1 for a page at translation 0 and drops to 0 once it is shifted a
                // full width; width 1000 at translationX -250 gives 0.75. Math.max(1, …) avoids
                // dividing by zero before measurement.
                float progress = Utilities.clamp(1 - Math.abs(page.getTranslationX() / Math.max(1, page.getMeasuredWidth())), 1, 0);
                // Mid-swipe, tops of 400 and 100 at progress 0.75 and 0.25 blend to 300 + 25 =
                // 325.
                top += navTopFor(page) * progress;

                if (page.getVisibility() == VISIBLE && page instanceof NavPage) ((NavPage) page).update();
            }

            // t is the animated fraction toward an edge-to-edge top. The top is raised to at least
            // the status bar height, then lifted by that height times t. With a 60px status bar
            // and a blended top of 30, this gives 60, and then 0 at t = 1.
            float t = isActionBar.set(top <= AndroidUtilities.statusBarHeight);
            top = Math.max(AndroidUtilities.statusBarHeight, top);
            top -= AndroidUtilities.statusBarHeight * t;
            // The rectangle reaches 8dp past the bottom so its lower rounded corners stay off
            // screen.
            AndroidUtilities.rectTmp.set(backgroundPaddingLeft, top, getWidth() - backgroundPaddingLeft, getHeight() + AndroidUtilities.dp(8));
            // The corner radius shrinks from 14dp to 0 as t goes to 1.
            float r = AndroidUtilities.lerp(AndroidUtilities.dp(14), 0, t);
            canvas.drawRoundRect(AndroidUtilities.rectTmp, r, r, backgroundPaint);
            // The bulletin is moved to the sheet top, but never higher than the status bar plus
            // 56dp plus its own height.
            if (topBulletinContainer != null) {
                float bulletinTop = containerView.getY() + top + backgroundPaddingTop;
                float bottom = AndroidUtilities.statusBarHeight + AndroidUtilities.dp(56) + topBulletinContainer.getHeight();
                topBulletinContainer.setTranslationY(Math.max(bulletinTop, bottom) - topBulletinContainer.getBottom());
            }

            // Children are clipped to the same rounded rectangle as the background.
            canvas.save();
            clipPath.rewind();
            clipPath.addRoundRect(AndroidUtilities.rectTmp, r, r, Path.Direction.CW);
            canvas.clipPath(clipPath);
            super.dispatchDraw(canvas);
            canvas.restore();
        }

        final private Path clipPath = new Path();

        @Override
        public boolean dispatchTouchEvent(MotionEvent ev) {
            // a tap above the sheet closes it
            if (ev.getAction() == MotionEvent.ACTION_DOWN && ev.getY() < top) {
                dismiss();
                return true;
            }
            return super.dispatchTouchEvent(ev);
        }
    }

    /**
     * top() gives the offset within the page where its sheet background should start. update()
     * does nothing by default and is called on bind and on each container draw while the page is
     * visible.
     */
    public interface NavPage {
        float top();
        default void update() {}
    }

}
