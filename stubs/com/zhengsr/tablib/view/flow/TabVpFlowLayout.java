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
}
