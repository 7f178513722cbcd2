/*
 * Gray settings background with a soft glow at the top-right corner. onMeasure builds a radial
 * gradient centered on the right edge at the top, with radius equal to the width, fading from the
 * color at alpha 0x33 to transparent. onDraw paints it in a width-by-width square shifted up by
 * the scroll offset, and applySkin rebuilds it with fresh colors.
 */
package com.lanmerex.setting.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RadialGradient
import android.graphics.Shader
import android.util.AttributeSet
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import org.telegram.messenger.web.R
import androidx.core.graphics.ColorUtils
import skin.support.widget.SkinCompatLinearLayout

class SettingBgView(context: Context?, attrs: AttributeSet?) : SkinCompatLinearLayout(context, attrs) {
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var gradientRadius: Int? = null

    @ColorRes
    private var colorRes: Int = R.color.featuredStickers_addButton

    private var scrollOffset = 0

    init {
        setBackgroundColor(ContextCompat.getColor(this.context, R.color.windowBackgroundGray))
        // ViewGroups skip onDraw by default; this turns drawing on for the gradient.
        setWillNotDraw(false)
    }

    private fun updateGradient(radius: Int) {
        val color = ContextCompat.getColor(context, colorRes)
        val gradient = RadialGradient(
            measuredWidth.toFloat(),
            0f,
            radius.toFloat(),
            ColorUtils.setAlphaComponent(color, 0x33),
            ColorUtils.setAlphaComponent(color, 0x00),
            Shader.TileMode.CLAMP
        )

        gradientRadius = radius
        paint.shader = gradient
    }

    fun setScrollOffset(offset: Int){
        this.scrollOffset = offset
        invalidate()
    }

    override fun applySkin() {
        super.applySkin()

        if (width > 0) {
            updateGradient(width)
            invalidate()
        }
        setBackgroundColor(ContextCompat.getColor(context, R.color.windowBackgroundGray))
    }

    override fun onDraw(canvas: Canvas) {
        gradientRadius?.run {
            // Scroll is clamped to 0..width and negated, e.g. width 1080 and scroll 300 move the
            // square up 300; scroll 2000 hides it fully.
            val offset = -this@SettingBgView.scrollOffset.coerceAtMost(width).coerceAtLeast(0)
            canvas.save()
            canvas.translate(0f, offset.toFloat())
            canvas.drawRect(0f, 0f, width.toFloat(), width.toFloat(), paint)
            canvas.restore()

        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val width = measuredWidth
        // Rebuilt only when the width changes, since both center and radius come from it.
        if (gradientRadius == null || gradientRadius != width) {
            updateGradient(width)
        }
    }
}
