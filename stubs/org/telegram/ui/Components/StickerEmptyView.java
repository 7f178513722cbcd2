package org.telegram.ui.Components;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Stand-in for the host client's empty-list view: a title and subtitle, or the progress view
 * while loading (callers add the progress view themselves).
 */
public class StickerEmptyView extends LinearLayout {

    private final View progressView;
    public final TextView subtitle;
    public final TextView title;

    public StickerEmptyView(Context context, View progressView, int type) {
        super(context);
        setOrientation(VERTICAL);
        this.progressView = progressView;
        title = new TextView(context);
        subtitle = new TextView(context);
        addView(title);
        addView(subtitle);
    }

    /** Callers add the progress view themselves too: it moves to the index they give. */
    @Override
    public void addView(View child, int index) {
        if (child == progressView && child.getParent() == this) removeView(child);
        super.addView(child, index);
    }

    public void showProgress(boolean show) {
        showProgress(show, true);
    }

    public void showProgress(boolean show, boolean animated) {
        if (progressView != null) {
            progressView.setVisibility(show ? VISIBLE : GONE);
        }
    }

    public void setSubtitle(CharSequence text) {
        subtitle.setText(text);
    }

    public static final int STICKER_TYPE_SEARCH = 1;

    public void setAnimateLayoutChange(boolean animate) {
    }
}
