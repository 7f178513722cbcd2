package com.zhengsr.tablib.view.adapter;

import android.view.View;

import java.util.List;

/**
 * Stand-in for the tab library's tab adapter (no registry serves com.zhengsr tablib): one view of
 * the layout per item, bound by the subclass.
 */
public abstract class TabFlowAdapter<T> {
    private final int layoutId;
    private final List<T> data;

    public TabFlowAdapter(int layoutId, List<T> data) {
        this.layoutId = layoutId;
        this.data = data;
    }

    public abstract void bindView(View view, T data, int position);

    public List<T> getData() {
        return data;
    }

    public int getLayoutId() {
        return layoutId;
    }
}
