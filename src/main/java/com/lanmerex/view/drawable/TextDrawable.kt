/*
 * A drawable that fills its bounds with a vertical two-colour gradient or a single colour,
 * optionally with rounded corners. It centres the first character or leading emoji of a string on
 * that fill. The setters only store state and call invalidateSelf. draw applies the current alpha
 * to the fill colours and rebuilds the gradient only when the height or those colours change. It
 * then draws the shape and the text layout in coordinates relative to the bounds. Alpha affects
 * the fill only, never the text, and colour filters are ignored.
 */
package com.lanmerex.view.drawable

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Shader
import android.graphics.drawable.Drawable
import android.text.Layout
import android.text.StaticLayout
import android.text.TextPaint
import androidx.core.graphics.ColorUtils
import com.lanmerex.common.AutoSizeEtx
import org.telegram.messenger.AndroidUtilities
import org.telegram.messenger.Emoji

class TextDrawable : Drawable() {
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    /**
     * Starts in gradient mode with both colours 0, so the fill stays fully transparent until
     * setColor is called.
     */
    private var hasGradient = true

    private var gradient: LinearGradient? = null
    /**
     * Alpha-applied colours and the height of the last built gradient. draw compares against them
     * to decide whether to rebuild.
     */
    private var gradientColor1 = 0
    private var gradientColor2 = 0
    private var gradientBottom = 0
    /**
     * Expected in the 0..255 range. It is stored without clamping.
     */
    private var alpha = 0xFF

    private val textPaint: TextPaint = TextPaint(Paint.ANTI_ALIAS_FLAG)
    private var textLayout: StaticLayout? = null

    /**
     * Zero or below, including the default -1, draws square corners.
     */
    private var roundRadius = -1

    /**
     * The color used to fill background
     * Indicates start color in gradient
     * @see .setColor
     */
    private var color = 0

    /**
     * The color used to fill background
     * Indicates final color in gradient
     * @see .setColor
     */
    private var color2 = 0

    /**
     * The gradient runs from color at the top to color2 at the bottom.
     */
    fun setColor(color: Int, color2: Int) {
        hasGradient = true
        this.color = color
        this.color2 = color2
        invalidateSelf()
    }

    /**
     * Solid mode. color2 is set to the same value so both fields agree.
     */
    fun setColor(color: Int) {
        hasGradient = false
        this.color = color
        this.color2 = color

        invalidateSelf()
    }

    fun setRoundRadius(radius: Int) {
        roundRadius = radius
        invalidateSelf()
    }

    /**
     * The size is in pixels. For example, passing 36 sets a textSize of 36f.
     */
    fun setTextSize(i: Int) {
        textPaint.textSize = i.toFloat()
        textLayout?.let {
            try {
                // Rebuilds only an existing layout, at the measured text width. With no text yet,
                // the new size applies to the next setText. If this throws, the old layout is
                // kept.
                textLayout= StaticLayout(it.text,textPaint, Math.rint(textPaint.measureText(it.text, 0, it.text.length).toDouble()).toInt(), Layout.Alignment.ALIGN_NORMAL, 1f, 0f,false)
                invalidateSelf()
            } catch (e: Throwable) {
            }
        }
    }

    /**
     * Null clears the text and invalidates only when a layout existed.
     */
    fun setText(text: String?) {
        if (text == null) {
            if (textLayout != null) {
                textLayout = null
                invalidateSelf()
            }
            return
        }

        // For example, "Anna" becomes "A". A surrogate pair or an emoji sequence at the start is
        // kept whole.
        val t = takeFirstCharacter(text)

        // The layout width is the measured width rounded to the nearest pixel. If construction
        // throws, the previous layout stays.
        try {
            textLayout = StaticLayout(
                t,
                textPaint,
                Math.rint(textPaint.measureText(t).toDouble()).toInt(),
                Layout.Alignment.ALIGN_NORMAL,
                1f,
                0f,
                false
            )
            invalidateSelf()
        } catch (e: Throwable) {
        }
    }

    fun setTextColor(i: Int) {
        textPaint.color = i
        invalidateSelf()
    }

    /**
     * @param text take first character of this string
     * @return first character of this string
     */
    private fun takeFirstCharacter(text: String): String {
        var takeChars = text
        val emoji = Emoji.parseEmojis(takeChars)
        // The emoji span is used only when the first parsed emoji begins at index 0. An emoji
        // later in the string does not count.
        if (emoji != null && !emoji.isEmpty() && emoji[0].start == 0) {
            takeChars = takeChars.substring(0, emoji[0].end)
        } else {
            // Takes one code point. An empty string gives a count of 0, an offset of 0 and an
            // empty result.
            takeChars = takeChars.substring(
                0,
                takeChars.offsetByCodePoints(0, Math.min(takeChars.codePointCount(0, takeChars.length), 1))
            )
        }
        return takeChars
    }

    override fun draw(canvas: Canvas) {
        val bounds = bounds
        val w = bounds.width()
        val h = bounds.height()

        if (hasGradient) {
            val gradientColor1 = ColorUtils.setAlphaComponent(this.color, this.alpha)
            val gradientColor2 = ColorUtils.setAlphaComponent(this.color2, this.alpha)
            // Width is not a key because the gradient is vertical. A change in height or alpha
            // forces a new LinearGradient, for example setAlpha(128) changes gradientColor1.
            if (gradient == null || gradientBottom != bounds.height() || this.gradientColor1 != gradientColor1 || this.gradientColor2 != gradientColor2) {
                gradientBottom = bounds.height()
                this.gradientColor1 = gradientColor1
                this.gradientColor2 = gradientColor2

                // init gradient
                gradient = LinearGradient(
                    0f,
                    0f,
                    0f,
                    gradientBottom.toFloat(),
                    gradientColor1,
                    gradientColor2,
                    Shader.TileMode.CLAMP
                )
            }
            paint.setShader(gradient)
        } else {
            paint.setShader(null)
            paint.setColor(ColorUtils.setAlphaComponent(this.color, this.alpha))
        }

        canvas.save()
        // From here on, drawing uses coordinates relative to the bounds, so (0,0) is the bounds'
        // top-left corner.
        canvas.translate(bounds.left.toFloat(), bounds.top.toFloat())


        if (roundRadius > 0) {
            // A shared temporary rectangle. It is filled and used at once, before anything else
            // could reuse it.
            val rectF = AndroidUtilities.rectTmp
            rectF.set(
                0f,
                0f,
                w.toFloat(),
                h.toFloat(),
            )
            canvas.drawRoundRect(
                rectF,
                roundRadius.toFloat(),
                roundRadius.toFloat(),
                paint
            )
        } else {
            canvas.drawRect(0f, 0f, w.toFloat(), h.toFloat(), paint)
        }


        if (textLayout != null) {
            // Centres the text. For example, w=100 with a layout width of 20 gives x=40. Each axis
            // is halved separately.
            val x = (w - textLayout!!.width) / 2f
            val y = (h - textLayout!!.height) / 2f
            canvas.translate(x, y)
            textLayout!!.draw(canvas)
        }
        canvas.restore()
    }

    /**
     * Stored only. It is applied to the fill colours on the next draw.
     */
    override fun setAlpha(alpha: Int) {
        this.alpha = alpha
        invalidateSelf()
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {

    }

    /**
     * Always reported as translucent, since the alpha and the rounded corners can leave pixels
     * uncovered.
     */
    override fun getOpacity(): Int {
        return PixelFormat.TRANSLUCENT
    }

    /**
     * The defaults are white text, the rmedium font and 18dp. setTextSize and setTextColor can
     * override them later.
     */
    init {
        textPaint.color = Color.WHITE
        textPaint.typeface = AndroidUtilities.getTypeface("fonts/rmedium.ttf")
        textPaint.textSize = AutoSizeEtx.dpf2(18f)
    }
}
