package com.zhengsr.tablib.view.action;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import androidx.viewpager.widget.ViewPager;
import androidx.viewpager2.widget.ViewPager2;

import com.zhengsr.tablib.bean.TabBean;
import com.zhengsr.tablib.bean.TabValue;
import com.zhengsr.tablib.view.flow.base.AbsFlowLayout;

/**
 * Stand-in for the tab library's indicator (no registry serves com.zhengsr tablib): a rectangle
 * under, left or right of the selected tab, drawn by the flow layout it is configured on.
 */
public abstract class BaseAction {
    public static final int BOTTOM = 0;
    public static final int LEFT = 1;
    public static final int RIGHT = 2;

    protected boolean isColorText;
    protected boolean isTextView;
    protected boolean isVertical;
    protected int mCurrentIndex;
    protected float mOffset;
    protected final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected AbsFlowLayout mParentView;
    protected TabBean mTabBean;
    protected final RectF mTabRect = new RectF();
    protected ViewPager mViewPager;
    protected ViewPager2 mViewPager2;

    /** Takes the layout's settings; subclasses place the rectangle. */
    public void config(AbsFlowLayout parent) {
        mParentView = parent;
        mTabBean = parent.getTabBean();
        mCurrentIndex = parent.getCurrentIndex();
        isVertical = mTabBean.tabOrientation != BOTTOM;
        mPaint.setColor(mTabBean.tabColor);
    }

    public abstract void draw(Canvas canvas);

    public boolean isLeftAction() {
        return mTabBean.tabOrientation == LEFT;
    }

    public boolean isRightAction() {
        return mTabBean.tabOrientation == RIGHT;
    }

    /** Moves the rectangle along the tabs (left/right in a row, top/bottom in a column) and redraws. */
    public void valueChange(TabValue value) {
        if (isVertical) {
            mTabRect.top = value.top;
            mTabRect.bottom = value.bottom;
        } else {
            mTabRect.left = value.left;
            mTabRect.right = value.right;
        }
        if (mParentView != null) mParentView.postInvalidate();
    }
}
