package com.lanmerex.animator

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * FrameLayout whose height an ObjectAnimator can drive through the "animHeight" property.
 */
class AnimatorFrameLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    /** Sets the layout height to [height] and lays the view out again. */
    fun setAnimHeight(height: Int) {
        val params = layoutParams ?: return
        params.height = height
        layoutParams = params
    }
}
