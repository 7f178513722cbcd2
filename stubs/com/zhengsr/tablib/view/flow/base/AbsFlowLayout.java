package com.zhengsr.tablib.view.flow.base;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zhengsr.tablib.bean.TabBean;
import com.zhengsr.tablib.view.action.BaseAction;

/**
 * Stand-in for the tab library's tab strip (no registry serves com.zhengsr tablib): children in
 * a row (a column when the indicator sits left or right), the selected one marked by its action.
 */
public class AbsFlowLayout extends ViewGroup {
    protected BaseAction mAction;
    protected int mCurrentIndex;
    protected TabBean mTabBean = new TabBean();
    protected int mViewWidth;

    public AbsFlowLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setWillNotDraw(false);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        if (mAction != null) mAction.draw(canvas);
        super.dispatchDraw(canvas);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return new MarginLayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }

    public int getCurrentIndex() {
        return mCurrentIndex;
    }

    public TabBean getTabBean() {
        return mTabBean;
    }

    /** The title of the tab at position: the child itself or its first text child. */
    public TextView getTextView(int position) {
        View child = getChildAt(position);
        if (child instanceof TextView) return (TextView) child;
        for (int i = 0; child instanceof ViewGroup && i < ((ViewGroup) child).getChildCount(); i++) {
            if (((ViewGroup) child).getChildAt(i) instanceof TextView) return (TextView) ((ViewGroup) child).getChildAt(i);
        }
        return null;
    }

    private boolean vertical() {
        return mTabBean.tabOrientation != BaseAction.BOTTOM;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int along = 0, across = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int w = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int h = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            along += vertical() ? h : w;
            across = Math.max(across, vertical() ? w : h);
        }
        int w = (vertical() ? across : along) + getPaddingLeft() + getPaddingRight();
        int h = (vertical() ? along : across) + getPaddingTop() + getPaddingBottom();
        mViewWidth = resolveSize(w, widthMeasureSpec);
        setMeasuredDimension(mViewWidth, resolveSize(h, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int x = getPaddingLeft(), y = getPaddingTop();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int left = x + lp.leftMargin, top = y + lp.topMargin;
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
            if (vertical()) y = top + child.getMeasuredHeight() + lp.bottomMargin;
            else x = left + child.getMeasuredWidth() + lp.rightMargin;
        }
        if (mAction != null) mAction.config(this);
    }

    public void setCusAction(BaseAction action) {
        mAction = action;
        requestLayout();
    }

    public void setTabBean(TabBean bean) {
        mTabBean = bean;
        requestLayout();
    }
}
