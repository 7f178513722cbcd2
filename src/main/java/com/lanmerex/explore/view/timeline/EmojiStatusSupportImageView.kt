/*
 * Shows a single 16dp badge by handing all of its work to one swappable animated emoji drawable.
 * The setters swap in a verified check, a custom emoji by id or any drawable, the window callbacks
 * attach and detach it, layout stretches it over the view, and onDraw paints it.
 */
package com.lanmerex.explore.view.timeline

import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import com.lanmerex.common.AutoSizeEtx
import org.telegram.ui.ActionBar.Theme
import org.telegram.ui.Components.AnimatedEmojiDrawable
import org.telegram.ui.Components.CombinedDrawable
import skin.support.widget.SkinCompatView

class EmojiStatusSupportImageView : SkinCompatView
{
    constructor(context: Context, attrs: AttributeSet?)
            : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int)
            : super(context, attrs, defStyleAttr)
    {
        // Property initializers run right after the super call, so emojiDrawable already exists
        // here. The tint is read from the theme once, at construction.
        emojiDrawable.setColor(Theme.getColor(Theme.key_chats_verifiedBackground))
    }

    private val emojiDrawable = AnimatedEmojiDrawable.SwapAnimatedEmojiDrawable(this, AutoSizeEtx.dp(16f))

    fun applyVerifiedBadge()
    {
        emojiDrawable.set(CombinedDrawable(Theme.dialogs_verifiedDrawable, Theme.dialogs_verifiedCheckDrawable, 0, 0), false)
        // Each setter clears the will-not-draw flag after swapping, so onDraw is called once there
        // is content.
        setWillNotDraw(false)
    }

    fun setEmojiStatus(emojiId: Long)
    {
        emojiDrawable.set(emojiId, false)
        setWillNotDraw(false)
    }

    fun setEmojiStatus(drawable: Drawable)
    {
        emojiDrawable.set(drawable, false)
        setWillNotDraw(false)
    }


    override fun onAttachedToWindow()
    {
        super.onAttachedToWindow()
        emojiDrawable.attach()
    }

    override fun onDetachedFromWindow()
    {
        super.onDetachedFromWindow()
        emojiDrawable.detach()
    }

    override fun onDraw(canvas: Canvas)
    {
        emojiDrawable.draw(canvas)
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int)
    {
        super.onLayout(changed, left, top, right, bottom)
        // Bounds are reset on every layout, so the drawable always fills the view's current size.
        emojiDrawable.setBounds(0, 0, width, height)
    }
}
