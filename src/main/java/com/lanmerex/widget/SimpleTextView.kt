package com.lanmerex.widget

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import androidx.appcompat.widget.AppCompatTextView

/**
 * Single text line of the user cells.
 */
class SimpleTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatTextView(context, attrs) {

    /** The drawable after the text, e.g. an emoji status. */
    var rightDrawable: Drawable? = null
        private set

    /** Whether the right drawable stays visible past the ellipsized text (kept for the cells; a compound drawable always is). */
    private var rightDrawableOutside = false

    fun setFakeBold(fakeBold: Boolean) {
        paint.isFakeBoldText = fakeBold
        invalidate()
    }

    /** Size in sp. */
    fun setTextSize(size: Int) {
        setTextSize(TypedValue.COMPLEX_UNIT_SP, size.toFloat())
    }

    /** The line ends in an ellipsis where it does not fit (the fade width is not drawn here). */
    fun setEllipsizeByGradient(width: Int) {
        ellipsize = TextUtils.TruncateAt.END
    }

    fun setRightDrawable(drawable: Drawable?) {
        rightDrawable = drawable
        drawable?.setBounds(0, 0, drawable.intrinsicWidth.coerceAtLeast(0), drawable.intrinsicHeight.coerceAtLeast(0))
        setCompoundDrawablesRelative(null, null, drawable, null)
    }

    fun setRightDrawableOutside(outside: Boolean) {
        rightDrawableOutside = outside
    }

    fun setDrawablePadding(padding: Int) {
        compoundDrawablePadding = padding
    }

    fun setRightPadding(padding: Int) {
        setPadding(paddingLeft, paddingTop, padding, paddingBottom)
    }

    /** Sets the text only when it changed. */
    fun updateText(value: CharSequence?) {
        if (!TextUtils.equals(text, value)) {
            text = value
        }
    }
}
