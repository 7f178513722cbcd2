package com.lanmerex.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

/**
 * Spinning ring arc shown while something loads.
 */
class RingLoadingView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : View(context, attrs) {

    private val stroke = 3 * resources.displayMetrics.density
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = stroke
        strokeCap = Paint.Cap.ROUND
        color = Color.parseColor("#3C89F6")
    }
    private val rect = RectF()
    private var angle = 0f

    override fun onDraw(canvas: Canvas) {
        val size = minOf(width, height) - stroke
        rect.set((width - size) / 2, (height - size) / 2, (width + size) / 2, (height + size) / 2)
        canvas.drawArc(rect, angle, 270f, false, paint)
        angle = (angle + 8f) % 360f
        if (isShown) postInvalidateOnAnimation()
    }
}
