/*
 * Draws a session avatar inside a thin rounded border and, once a bitmap has loaded, adds a bottom
 * shadow band with the member count right-aligned and an optional icon before it. Assigning
 * session rebuilds the count layout and starts a Glide load into ImageLoadListener. onLayout
 * places the shadow drawable over the bottom shadowHeight pixels, which onDraw then paints.
 * applySkin, also run from init, sets the text and border colours.
 */
package com.lanmerex.explore.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.text.Layout
import android.text.StaticLayout
import android.text.TextPaint
import android.text.TextUtils
import android.util.AttributeSet
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.lanmerex.common.AutoSizeEtx
import com.lanmerex.explore.bean.SessionSt
import com.lanmerex.explore.bean.memberCntValueFormat
import com.lanmerex.view.drawable.TextDrawable
import kotlin.math.ceil
import org.telegram.messenger.AndroidUtilities
import org.telegram.messenger.web.R
import org.telegram.ui.ActionBar.Theme
import org.telegram.ui.Components.BackupImageView
import skin.support.widget.SkinCompatSupportable

class ExploreSessionAvatarViewV2 @JvmOverloads constructor(
    context: Context,
    set: AttributeSet?,
    defStyle: Int = 0
) : BackupImageView(context, set, defStyle), SkinCompatSupportable {

    var session: SessionSt? = null
        set(value) {
            field = value
            updateContent()
        }

    private var memberCountLayout: StaticLayout? = null

    private val textPaint = TextPaint().apply {
        isFakeBoldText = true
        strokeWidth = 1.2f
        textSize = AutoSizeEtx.dpf2(12f)
    }

    private val strokePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        strokeWidth = AutoSizeEtx.dpf2(0.5f)
        style = Paint.Style.STROKE
    }

    private val shadowDrawable = ContextCompat.getDrawable(context, R.drawable.shadow_explore_avatar)

    private val shadowHeight = AutoSizeEtx.dp(24f)

    private val cornerRadius = AutoSizeEtx.dpf2(8f)

    init {
        setRoundRadius(cornerRadius.toInt())
        applySkin()
    }

    private fun updateContent() {
        val session = this.session ?: return
        val imageAvatar = session.imageAvatar
        val oldLayout = memberCountLayout
        if (session.category == "bot") {
            memberCountLayout = null
        } else {
            val text = session.memberCntValueFormat()
            // The layout is rebuilt only when the text changes, and it is exactly as wide as the
            // measured text, giving one line. If building it fails, the old layout stays. Bots get
            // no layout, so no shadow or count is drawn for them.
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
        val drawable = TextDrawable().apply {
            setText(session.name)
            setColor(Theme.getColor(Theme.key_avatar_backgroundRed))
            setRoundRadius(this@ExploreSessionAvatarViewV2.cornerRadius.toInt())
        }
        Glide.with(this)
            .asDrawable()
            .placeholder(drawable)
            .error(drawable)
            .load(imageAvatar.url)
            .into(ImageLoadListener(this))
    }

    var iconDrawable: Drawable? = null
        set(value) {
            field = value
            // onDraw uses these 12dp bounds for the icon's size and offset.
            value?.setBounds(0, 0, AutoSizeEtx.dp(12f), AutoSizeEtx.dp(12f))
            invalidate()
        }

    override fun applySkin() {
        textPaint.color = ContextCompat.getColor(context, R.color.featuredStickers_buttonText)
        textPaint.setShadowLayer(AutoSizeEtx.dpf2(1f), 0f, 0f, Color.parseColor("#80000000"))
        strokePaint.color = ContextCompat.getColor(context, R.color.groupcreate_spanBackground)
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        // Draws the image itself instead of calling super. It uses the animated emoji's receiver
        // when one is set and draws nothing if no receiver exists.
        val animatedEmojiDrawable = this.animatedEmojiDrawable
        val imageReceiver = (if (animatedEmojiDrawable != null) animatedEmojiDrawable.imageReceiver else this.imageReceiver) ?: return
        val strokeWidthValue = strokePaint.strokeWidth
        // All drawing is skipped unless the view is wider and taller than the stroke width
        // truncated to whole pixels.
        if (width > strokeWidthValue.toInt() && height > strokeWidthValue.toInt()) {
            // The image is inset by the stroke width so the border drawn last frames it. When blur
            // is allowed, the blur receiver gets the same area and is drawn over the image.
            imageReceiver.setImageCoords(
                (strokeWidthValue.toInt() / 2).toFloat(),
                (strokeWidthValue.toInt() / 2).toFloat(),
                width - strokeWidthValue,
                height - strokeWidthValue
            )
            if (blurAllowed) {
                blurImageReceiver.setImageCoords(
                    (strokeWidthValue.toInt() / 2).toFloat(),
                    (strokeWidthValue.toInt() / 2).toFloat(),
                    width - strokeWidthValue,
                    height - strokeWidthValue
                )
            }
            imageReceiver.draw(canvas)
            if (blurAllowed) {
                blurImageReceiver.draw(canvas)
            }
            drawCallback?.onDraw()

            // Until a bitmap is present, neither the count overlay nor the border is drawn.
            if (!imageReceiver.hasBitmapImage()) {
                return
            }

            val topText = memberCountLayout

            if (topText != null) {
                shadowDrawable?.draw(canvas)

                canvas.save()

                var topIcon = iconDrawable


                // Centres the text in the bottom shadow band: a height of 100, shadowHeight of 24
                // and text height of 14 give 100 - 5 - 14 = 81, so the text spans 81..95 inside
                // 76..100.
                val textOffsetY = (height - (shadowHeight - topText.height) / 2f - topText.height)
                // The text is right-aligned with an 8dp margin.
                var textOffsetX = width - topText.width - AutoSizeEtx.dpf2(8f)
                if (topIcon != null) {
                    canvas.save()
                    val tdWidth = topIcon.bounds.width()
                    val tdHeight = topIcon.bounds.height()
                    val iconOffsetX = width - topText.width - AutoSizeEtx.dpf2(9f) - tdWidth
                    val iconOffsetY = measuredHeight - (shadowHeight - tdHeight) / 2f - tdHeight
                    canvas.translate(iconOffsetX, iconOffsetY)
                    topIcon.draw(canvas)
                    canvas.restore()
                    // The text starts at iconOffsetX + iconWidth + 1dp, which works out to width -
                    // textWidth - 8dp, the same as without an icon. The icon therefore only
                    // appears to the left of an unmoved text.
                    textOffsetX = iconOffsetX + (tdWidth + AutoSizeEtx.dp(1f))
                }

                canvas.translate(textOffsetX, textOffsetY)
                topText.draw(canvas)
                canvas.restore()
            }

            if (strokeWidthValue * 2 <= width && strokeWidthValue * 2 <= height) {
                val rect = AndroidUtilities.rectTmp
                // The rect is inset by half the stroke width so the centred stroke stays inside
                // the view: a 2px stroke gives a 1..width-1 rect whose line covers 0..width.
                val w12 = strokeWidthValue * 2 / 4
                rect.set(0 + w12, 0 + w12, width - w12.toFloat(), height - w12.toFloat())
                canvas.drawRoundRect(rect, cornerRadius, cornerRadius, strokePaint)
            }
        }
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        val shadowBitmap = shadowDrawable
        shadowBitmap?.setBounds(0, height - shadowHeight, width, height)
    }
}
