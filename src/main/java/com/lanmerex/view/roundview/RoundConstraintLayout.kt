package com.lanmerex.view.roundview

import android.content.Context
import android.graphics.Outline
import android.util.AttributeSet
import android.view.View
import android.view.ViewOutlineProvider
import androidx.constraintlayout.widget.ConstraintLayout
import com.lanmerex.common.AutoSizeEtx

/**
 * A ConstraintLayout clipped to rounded corners, 8dp unless set.
 */
class RoundConstraintLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ConstraintLayout(context, attrs) {

    private var radius = AutoSizeEtx.dpf2(8f)

    init {
        outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(view: View, outline: Outline) {
                outline.setRoundRect(0, 0, view.width, view.height, radius)
            }
        }
        clipToOutline = true
    }

    fun setRadius(radius: Float) {
        this.radius = radius
        invalidateOutline()
    }
}
