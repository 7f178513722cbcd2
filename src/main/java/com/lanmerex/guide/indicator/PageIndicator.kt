package com.lanmerex.guide.indicator

import android.content.Context
import android.graphics.Color
import android.graphics.Paint
import android.os.Parcelable
import android.util.AttributeSet
import android.view.View

/**
 * Row of page dots; the selected one is drawn opaque, the others faded.
 */
class PageIndicator @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : View(context, attrs) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val radius = 3 * resources.displayMetrics.density

    // 选中的 index
    var selectedIndex = 0
        set(value) {
            field = value
            invalidate()
        }

    // 指示器数量
    var count = 0
        set(value) {
            field = value
            requestLayout()
            invalidate()
        }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = (count * 4 * radius).toInt() + paddingLeft + paddingRight
        val height = (2 * radius).toInt() + paddingTop + paddingBottom
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec))
    }

    override fun onDraw(canvas: android.graphics.Canvas) {
        val startX = (width - count * 4 * radius) / 2 + 2 * radius
        for (i in 0 until count) {
            paint.color = if (i == selectedIndex) Color.WHITE else 0x66FFFFFF
            canvas.drawCircle(startX + i * 4 * radius, height / 2f, radius, paint)
        }
    }

    override fun onSaveInstanceState(): Parcelable {
        return SavedState(super.onSaveInstanceState()!!).also {
            it.selectedIndex = selectedIndex
            it.count = count
        }
    }

    override fun onRestoreInstanceState(state: Parcelable?) {
        if (state !is SavedState) {
            super.onRestoreInstanceState(state)
            return
        }
        super.onRestoreInstanceState(state.superState)
        selectedIndex = state.selectedIndex
        count = state.count
        requestLayout()
    }
}
