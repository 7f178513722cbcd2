/*
 * A tab indicator action that works out a rectangle for the current tab child and draws it as a
 * plain or rounded rect with the shared paint. config sets the first rectangle, and only while
 * mTabRect is still empty. refreshLayout recomputes edges for the current child into a TabValue
 * and applies them through valueChange. In vertical mode valueChange takes top and bottom from
 * that value and builds left and right from tabWidth; otherwise BaseAction handles it.
 */
package com.lanmerex.view

import android.graphics.Canvas
import android.graphics.Paint
import com.zhengsr.tablib.view.action.BaseAction
import com.zhengsr.tablib.view.flow.base.AbsFlowLayout
import com.zhengsr.tablib.bean.TabValue

class ThemableFixRectAction : BaseAction() {

    override fun config(viewFlow: AbsFlowLayout) {
        super.config(viewFlow)
        mPaint.strokeCap = Paint.Cap.ROUND
        //判断一下当前索引的view 是否为null
        val curView = viewFlow.getChildAt(mCurrentIndex)

        // Filling only an empty rect keeps any rectangle already set by valueChange or by an
        // earlier config call.
        if (curView != null && mTabRect.isEmpty) {
            var left: Float
            var top: Float
            var right: Float
            var bottom: Float
            // A left action puts a bar tabWidth wide at the child's left edge, spanning the
            // child's height minus the margins.
            if (isLeftAction()) {
                left = curView.left + mTabBean.marginLeft.toFloat()
                top = curView.top + mTabBean.marginTop.toFloat()
                right = left + mTabBean.tabWidth
                bottom = curView.bottom - mTabBean.marginBottom.toFloat()
                //判断是否支持自定义高度
                if (mTabBean.tabHeight != -1) {
                    // tabHeight -1 keeps the full height; otherwise the bar is centred with
                    // integer division, e.g. measuredHeight 100 and tabHeight 40 give offset 30
                    // and a bar from top+30 to top+70.
                    val offset = (curView.measuredHeight - mTabBean.tabHeight) / 2
                    top += offset
                    bottom = (top + mTabBean.tabHeight.toFloat())
                }
            }
            else if (isRightAction()) {
                // A right action measures the bar leftward from the child's right edge, so the
                // right value here is smaller than left.
                left = curView.right - mTabBean.marginRight.toFloat()
                top = curView.top - mTabBean.marginTop.toFloat()
                right = left - mTabBean.tabWidth
                bottom = top + mTabBean.tabHeight

                //判断是否支持自定义高度
                if (mTabBean.tabHeight != -1) {
                    val offset = (curView.measuredHeight - mTabBean.tabHeight) / 2
                    top += offset
                    bottom = (top + mTabBean.tabHeight.toFloat())
                }
            }
            else {
                //默认居下
                left = (curView.left + mTabBean.marginLeft.toFloat())
                // Bottom bar: for child bottom 120, marginTop 0, tabHeight 6 and marginBottom 4,
                // top is 110 and bottom is 116.
                top = curView.bottom + mTabBean.marginTop.toFloat() - mTabBean.tabHeight.toFloat() - mTabBean.marginBottom.toFloat()
                right = (curView.right - mTabBean.marginRight.toFloat())
                bottom = top + mTabBean.tabHeight.toFloat()

                // tabWidth -1 spans the child minus its side margins; otherwise the bar is
                // centred, e.g. measuredWidth 200 and tabWidth 40 give offset 80.
                if (mTabBean.tabWidth != -1) {
                    val offset = (curView.measuredWidth - mTabBean.tabWidth) / 2
                    left += offset.toFloat()
                    right = left + mTabBean.tabWidth.toFloat()
                }
            }
            // Operator form of RectF.set(left, top, right, bottom).
            mTabRect[left, top, right] = bottom
        }
        // postInvalidate allows the redraw to be requested from a non-UI thread.
        viewFlow.postInvalidate()
    }

    override fun draw(canvas: Canvas) {
        //如果配置了圆角
        if (mTabBean.roundSize != -1) {
            canvas.drawRoundRect(
                mTabRect,
                mTabBean.roundSize.toFloat(),
                mTabBean.roundSize.toFloat(),
                mPaint
            )
        } else {
            canvas.drawRect(mTabRect, mPaint)
        }
    }

    fun getCurrentIndex(): Int {
        return mCurrentIndex
    }

    /**
     * 需要重新刷新布局的时候需要调用
     */
    fun refreshLayout() {
        // Does nothing unless the parent, the current child and mTabBean are all present.
        val parentView = mParentView
        if (parentView != null) {
            val position = getCurrentIndex()
            val curView = parentView.getChildAt(position)
            val mTabBean = mTabBean
            if (curView != null && mTabBean != null) {
                val tabValue = TabValue()
                if (isVertical) {
                    // mOffset is the share of the child the indicator takes, e.g. tabHeight 30 in
                    // a child 60 high gives 0.5.
                    mOffset = mTabBean.tabHeight * 1.0f / curView.measuredHeight
                    tabValue.top = mTabRect.top
                    tabValue.bottom = (mTabRect.bottom)

                    // Centres the indicator vertically in the child, e.g. top 10, height 60 and
                    // tabHeight 30 give top 25 and bottom 55.
                    tabValue.top = (curView.top + (curView.measuredHeight - mTabBean.tabHeight) / 2).toFloat()
                    tabValue.bottom = tabValue.top + mTabBean.tabHeight.toFloat()
                } else {
                    // This ratio is only read in the centred branch below, which runs only when
                    // tabWidth is not -1.
                    mOffset = mTabBean.tabWidth * 1.0f / curView.measuredWidth
                    val width = curView.width
                    if (mTabBean.tabWidth != -1) {
                        tabValue.left = mTabRect.left
                        tabValue.right = mTabRect.right

                        //如果是局中的话
                        if (mTabBean.tabType == 0) {
                            //居中显示算法添加偏移
                            tabValue.left = width * (1 - mOffset) / 2f + curView.left
                            // For width 200 and mOffset 0.25, left is the child's left + 75 and
                            // right is left + 50, a centred bar a quarter of the child wide.
                            tabValue.right = tabValue.left + width * mOffset
                        }
                        else {
                            // Other tab types centre the fixed width directly, e.g. width 200 and
                            // tabWidth 40 put left at the child's left + 80.
                            tabValue.left = (curView.left + (width - mTabBean.tabWidth) / 2).toFloat()
                            tabValue.right = tabValue.left + mTabBean.tabWidth.toFloat()
                        }
                    }
                    else if (mTabBean.autoScale && mTabBean.tabType == 0) {
                        //如果要自适应的话,兼容一下ViewPager和ViewPager2的监听
                        if (mViewPager != null || mViewPager2 != null) {
                            // With a pager attached, the indicator is sized to the measured text
                            // of this tab and not to tabWidth.
                            val textView = parentView.getTextView(position)
                            if (textView != null) {
                                // toInt truncates the text width to whole pixels before it is used
                                // as a float.
                                val textWidth = textView.paint.measureText(textView.text.toString())
                                    .toInt().toFloat()

                                // For width 200 and text width 64, the bar starts 68 pixels into
                                // the child.
                                tabValue.left = curView.left + (width - textWidth) / 2f
                                tabValue.right = tabValue.left + textWidth
                            }
                        }
                    }
                }
                valueChange(tabValue)
            }
        }
    }

    fun setIsColorText(isColorText : Boolean) {
        this.isColorText = isColorText
    }

    fun setIsTextView(isTextView: Boolean) {
        this.isTextView = isTextView
    }

    /**
     * In vertical mode only top and bottom come from the holder. A left action extends tabWidth
     * rightward from holder.left, and any other action extends it leftward from holder.right,
     * matching config's right action.
     */
    override fun valueChange(holder: TabValue) {
        if (isVertical) {
            mTabRect.top = holder.top
            mTabRect.bottom = holder.bottom
            if (isLeftAction()) {
                mTabRect.left = holder.left
                mTabRect.right = holder.left + mTabBean.tabWidth
            } else {
                mTabRect.left = holder.right
                mTabRect.right = holder.right - mTabBean.tabWidth
            }
        } else {
            super.valueChange(holder)
        }
    }

    companion object {
        private const val TAG = "FixRectAction"
    }
}
