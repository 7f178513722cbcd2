package com.lanmerex.animator

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * TextView whose width an ObjectAnimator can drive through the "animWidth" property.
 */
class AnimatorTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatTextView(context, attrs) {

    /** Sets the layout width to [width] and lays the view out again. */
    fun setAnimWidth(width: Int) {
        val params = layoutParams ?: return
        params.width = width
        layoutParams = params
    }
}
