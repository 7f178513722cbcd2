package com.zhengsr.tablib.view.flow;

import android.content.Context;
import android.util.AttributeSet;

import com.zhengsr.tablib.view.flow.base.AbsFlowLayout;

/**
 * Stand-in for the tab library's tab strip for a pager (no registry serves com.zhengsr tablib);
 * mVisibleCount is how many tabs should share the width, -1 for their own widths.
 */
public class TabVpFlowLayout extends AbsFlowLayout {
    protected int mVisibleCount = -1;

    public TabVpFlowLayout(Context context) {
        this(context, null);
    }

    public TabVpFlowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TabVpFlowLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /** One tab per adapter item; the selected title takes the selected colour, a tap turns the pager. */
    public void setAdapter(com.zhengsr.tablib.bean.TabConfig.Builder builder, com.zhengsr.tablib.view.adapter.TabFlowAdapter adapter) {
        com.zhengsr.tablib.bean.TabConfig config = builder.build();
        removeAllViews();
        mCurrentIndex = config.currentIndex;
        for (int i = 0; i < adapter.getData().size(); i++) {
            android.view.View tab = android.view.LayoutInflater.from(getContext()).inflate(adapter.getLayoutId(), this, false);
            adapter.bindView(tab, adapter.getData().get(i), i);
            android.view.View title = config.titleViewId == -1 ? tab : tab.findViewById(config.titleViewId);
            if (title instanceof android.widget.TextView) {
                ((android.widget.TextView) title).setTextColor(i == mCurrentIndex ? config.selectedTextColor : config.normalTextColor);
            }
            final int index = i;
            tab.setOnClickListener(v -> {
                if (config.viewPager != null) config.viewPager.setCurrentItem(index);
            });
            addView(tab);
        }
        if (config.viewPager != null && config.viewPager.getAdapter() != null) config.viewPager.setCurrentItem(mCurrentIndex, false);
    }
}
