package com.lanmerex.widget

import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider
import com.lanmerex.common.AutoSizeEtx

/**
 * Rounded corners for buttons and cards.
 */
object RoundCornerHelper {

    /**
     * Clips the view to a pill: corners of half its height.
     */
    @JvmStatic
    fun applyRound(view: View) {
        view.outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(v: View, outline: Outline) {
                outline.setRoundRect(0, 0, v.width, v.height, v.height / 2f)
            }
        }
        view.clipToOutline = true
    }

    /**
     * Clips the view to corners of the given radius in dp.
     */
    @JvmStatic
    fun setRoundCorner(view: View, radius: Float) {
        val px = AutoSizeEtx.dpf2(radius)
        view.outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(v: View, outline: Outline) {
                outline.setRoundRect(0, 0, v.width, v.height, px)
            }
        }
        view.clipToOutline = true
    }

    /**
     * Styles the view with block.
     */
    @JvmStatic
    fun bind(view: View, block: () -> Unit) {
        block()
    }

    /**
     * Makes the view clickable and styles it with block.
     */
    @JvmStatic
    fun bindClick(view: View, block: () -> Unit) {
        view.isClickable = true
        block()
    }

    /**
     * Gives the view its card background: fallback sets it.
     */
    @JvmStatic
    fun applyBackground(view: View, fallback: Runnable) {
        fallback.run()
    }
}
