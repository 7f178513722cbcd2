/*
 * Shows a session avatar as an image loaded with Glide, or as a lettered TextDrawable placeholder,
 * with a dark bottom strip holding the member count and an optional icon. Assigning session
 * rebuilds the count layout and reloads the image. onMeasure fills clipRect, which onDraw needs to
 * paint the strip with the view's rounded corners.
 */
package com.lanmerex.explore.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.text.Layout
import android.text.StaticLayout
import android.text.TextPaint
import android.text.TextUtils
import android.util.AttributeSet
import android.widget.ImageView
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.lanmerex.common.AutoSizeEtx
import com.lanmerex.explore.bean.SessionSt
import com.lanmerex.explore.bean.memberCntValueFormat
import com.lanmerex.view.drawable.TextDrawable
import kotlin.math.ceil
import kotlin.math.max
import org.telegram.messenger.web.R
import org.telegram.ui.ActionBar.Theme
import skin.support.widget.SkinCompatImageView

class ExploreSessionAvatarView @JvmOverloads constructor(
    context: Context,
    set: AttributeSet?,
    defStyle: Int = 0
) : SkinCompatImageView(context, set, defStyle) {

    private var bottomBarHeight = AutoSizeEtx.dp(20f)

    private var textPadding = AutoSizeEtx.dp(4f)

    private var clipRect = RectF()

    private var clipBounds = Rect()

    var session: SessionSt? = null
        set(value) {
            field = value
            updateContent()
        }

    private val textPaint = TextPaint(Paint.ANTI_ALIAS_FLAG).apply {
        textSize = AutoSizeEtx.dpf2(10f)
        color = ContextCompat.getColor(context, R.color.featuredStickers_buttonText)
    }

    private val scrimPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.parseColor("#80000000")
    }

    private var memberCountLayout: StaticLayout? = null

    private var roundRadius = 0

    init {
        scaleType = ImageView.ScaleType.FIT_XY
    }

    /**
     * The count layout is rebuilt only when its text changes, and it is sized to the measured text
     * width so it stays on one line; if building it throws, the previous layout is kept. Bots get
     * no count layout, which makes onDraw skip the strip entirely. roundRadius is read here, so a
     * later setRoundRadius reaches the placeholder only on the next session assignment.
     */
    private fun updateContent() {
        val session = this.session ?: return
        val oldLayout = memberCountLayout
        if (session.category == "bot") {
            memberCountLayout = null
        } else {
            val text = session.memberCntValueFormat()
            if (oldLayout == null || !TextUtils.equals(oldLayout.text, text)) {
                val textWidth = ceil(textPaint.measureText(text.toString())).toInt()
                memberCountLayout = runCatching {
                    StaticLayout(
                        text,
                        textPaint,
                        textWidth,
                        Layout.Alignment.ALIGN_NORMAL,
                        1f,
                        0f,
                        false
                    )
                }.getOrDefault(oldLayout)
            }
        }
        val imageAvatar = session.imageAvatar

        val drawable = TextDrawable().apply {
            setText(session.getCurrentName())
            setColor(Theme.getColor(Theme.key_avatar_backgroundRed))
            setRoundRadius(this@ExploreSessionAvatarView.roundRadius)
        }

        if (imageAvatar == null) {
            setImageDrawable(drawable)
        } else {
            Glide.with(this)
                .asDrawable()
                .placeholder(drawable)
                .centerCrop()
                .error(drawable)
                .load(imageAvatar.url)
                .into(this)
        }
        invalidate()
    }

    var iconDrawable: Drawable? = null
        set(value) {
            field = value
            // onDraw reads these fixed 10dp bounds to size and offset the icon.
            value?.setBounds(0, 0, AutoSizeEtx.dp(10f), AutoSizeEtx.dp(10f))
            invalidate()
        }

    override fun applySkin() {
        super.applySkin()
        // Re-reads the text colour so that a skin change recolours the count.
        textPaint.color = ContextCompat.getColor(context, R.color.featuredStickers_buttonText)
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val topText = memberCountLayout
        val topIcon = iconDrawable
        topText ?: return
        canvas.save()
        // The strip covers the bottom bottomBarHeight pixels, so a height of 60 and a bar of 20
        // give 40..60. Clipping to it while drawing the full-view rounded rect keeps only the
        // bottom rounded corners.
        val top = max(0, measuredHeight - bottomBarHeight)
        clipBounds.set(0, top, measuredWidth, measuredHeight)
        canvas.clipRect(clipBounds)
        canvas.drawRoundRect(clipRect, roundRadius.toFloat(), roundRadius.toFloat(), scrimPaint)
        canvas.restore()
        var textWidth = 0
        textWidth += topText.width
        if (topIcon != null) {
            textWidth += topIcon.bounds.width()
        }
        // Nothing is placed when the text layout and the icon both have zero width.
        if (textWidth == 0) {
            return
        }
        // The text top ends up textPadding below the strip top, and the icon is centred on the
        // same line. Horizontally the pair is centred, so a width of 100, text of 30 and an icon
        // of 10 put the icon at 30 and the text at 40.
        val centerY = clipBounds.top + textPadding + topText.height / 2f
        var centerX = (measuredWidth - textWidth) / 2f
        if (topIcon != null) {
            canvas.save()
            canvas.translate(centerX, centerY - topIcon.bounds.height() / 2)
            topIcon.draw(canvas)
            canvas.restore()
            centerX += topIcon.bounds.width()
        }
        canvas.translate(centerX, centerY - topText.height / 2)
        topText.draw(canvas)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Kept in step with the measured size so that the scrim's rounded rect spans the whole
        // view.
        clipRect.set(0f, 0f, measuredWidth.toFloat(), measuredHeight.toFloat())
    }

    fun setRoundRadius(roundRadius: Int) {
        this.roundRadius = roundRadius
        invalidate()
    }
}
