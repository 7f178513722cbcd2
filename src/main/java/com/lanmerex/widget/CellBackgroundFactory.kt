package com.lanmerex.widget

import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable

/**
 * Backgrounds of the app's cells and badges.
 */
class CellBackgroundFactory {

    companion object {
        /**
         * A rounded rectangle filled with color.
         */
        @JvmStatic
        fun create(color: Int, radius: Float): Drawable = createRoundDrawable(color, radius, 0, 0)

        /**
         * A rounded rectangle filled with color, with an optional stroke.
         */
        @JvmStatic
        fun createRoundDrawable(color: Int, radius: Float, strokeWidth: Int, strokeColor: Int): Drawable {
            return GradientDrawable().apply {
                setColor(color)
                cornerRadius = radius
                if (strokeWidth > 0) setStroke(strokeWidth, strokeColor)
            }
        }
    }
}
