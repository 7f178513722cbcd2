/*
 * Measures a horizontal row of child views in one of two modes, chosen by the inherited
 * mVisibleCount. When it is -1, the row is as wide as its visible children laid end to end, or the
 * exact width it was given. Otherwise each visible child's layout width is set to an equal share
 * of the screen width. Height follows the tallest child unless the height is exact. The final
 * width is stored in the inherited mViewWidth and reported as the measured width.
 */
package com.lanmerex.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup

class TabVpFlowLayoutHFix : ThemableTabFlowLayout {

    constructor(context: Context) : super(context)
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context?, attrs: AttributeSet?, defaultStyle: Int) : super(
        context, attrs, defaultStyle
    )

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val sizeWidth = MeasureSpec.getMode(widthMeasureSpec)
        val widthVal = MeasureSpec.getSize(widthMeasureSpec)
        val sizeHeight = MeasureSpec.getMode(heightMeasureSpec)
        var heightVal = MeasureSpec.getSize(heightMeasureSpec)
        val countChild = childCount
        // An EXACTLY width spec is replaced by the full screen width; any other mode keeps the
        // spec size.
        val width = if (MeasureSpec.EXACTLY == sizeWidth) resources.displayMetrics.widthPixels else widthVal
        var height = 0 // children height

        var lp: ViewGroup.MarginLayoutParams
        var realWidth = 0 // children width
        for (i in 0 until countChild) {
            val child = getChildAt(i)
            if (child.visibility == View.GONE) {
                continue
            }
            measureChild(child, widthMeasureSpec, heightMeasureSpec)
            lp = child.layoutParams as ViewGroup.MarginLayoutParams
            // -1 selects natural widths; any other value divides the row width evenly, e.g. 1080
            // px / 4 = 270 px per child.
            if (-1 == mVisibleCount) {
                realWidth += child.measuredWidth + lp.leftMargin + lp.rightMargin
            } else { child.run {
                lp.width = (width* 1f / mVisibleCount).toInt()
                layoutParams = lp
                realWidth = width
            } }
            height = Math.max(height, child.measuredHeight + lp.topMargin + lp.bottomMargin)
        }
        // Children that are GONE are skipped, so with none visible a non-exact height is just the
        // vertical padding.
        heightVal = if (MeasureSpec.EXACTLY == sizeHeight) heightVal else height + paddingTop+paddingBottom
        if (-1 == mVisibleCount) {
            realWidth = if (MeasureSpec.EXACTLY == sizeWidth) widthVal else realWidth + paddingLeft+paddingRight
        }

        // Caps the width at the spec size, e.g. a 1080 px screen under an AT_MOST 1000 spec gives
        // 1000.
        mViewWidth = Math.min(realWidth, widthVal)
        setMeasuredDimension(
            mViewWidth, heightVal
        )
    }
}
