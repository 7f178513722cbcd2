package org.telegram.ui.Components;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Stand-in for the host client's pager: shows one page of its adapter at a time; moving to
 * another page makes and binds it and drops the old one at once.
 */
public class ViewPagerFixed extends FrameLayout {

    public static abstract class Adapter {
        public abstract void bindView(View view, int position, int viewType);

        public abstract View createView(int viewType);

        public abstract int getItemCount();

        public int getItemViewType(int position) {
            return 0;
        }
    }

    private Adapter adapter;
    private int currentPosition;
    private final View[] viewPages = new View[2];

    public ViewPagerFixed(Context context) {
        super(context);
    }

    /** The pager has no tab strip here, so there are no tabs to fill. */
    public void fillTabs(boolean animated) {
    }

    public int getCurrentPosition() {
        return currentPosition;
    }

    public View[] getViewPages() {
        return viewPages;
    }

    public void onTabAnimationUpdate(boolean manual) {
    }

    /** Makes and binds the current page again. */
    public void rebuild(boolean animated) {
        if (adapter == null) return;
        if (viewPages[0] != null) removeView(viewPages[0]);
        viewPages[0] = null;
        if (currentPosition >= adapter.getItemCount()) return;
        int viewType = adapter.getItemViewType(currentPosition);
        View page = adapter.createView(viewType);
        if (page.getParent() != null) ((FrameLayout) page.getParent()).removeView(page);
        adapter.bindView(page, currentPosition, viewType);
        addView(page, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        viewPages[0] = page;
        onTabAnimationUpdate(false);
    }

    public boolean scrollToPosition(int position) {
        if (adapter == null || position < 0 || position >= adapter.getItemCount() || position == currentPosition) return false;
        currentPosition = position;
        rebuild(false);
        return true;
    }

    public void setAdapter(Adapter adapter) {
        this.adapter = adapter;
        currentPosition = 0;
        rebuild(false);
    }
}
