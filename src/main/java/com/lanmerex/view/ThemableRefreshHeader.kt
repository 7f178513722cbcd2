/*
 * A ClassicsHeader that paints its title, its last-update text and its arrow and progress icons in
 * one theme gray. This happens at construction and again each time the skin library calls
 * applySkin. Each call reads the color again from the current context, so a skin change takes
 * effect on the next applySkin.
 */
package com.lanmerex.view

import android.content.Context
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.util.AttributeSet
import androidx.core.content.ContextCompat
import com.scwang.smart.refresh.header.ClassicsHeader
import org.telegram.messenger.R
import skin.support.widget.SkinCompatSupportable

/**
 * Runs after the ClassicsHeader constructor, so all four tinted views already exist.
 */
open class ThemableRefreshHeader(context: Context, attrs: AttributeSet? = null
) : ClassicsHeader(context, attrs), SkinCompatSupportable {

    init {
        applySkin()
    }

    /**
     * Be called to apply skin
     */
    override fun applySkin() {
        mTitleText.setTextColor(
            ContextCompat.getColor(context, R.color.windowBackgroundWhiteGrayText3),
        )
        mLastUpdateText.setTextColor(
            ContextCompat.getColor(context, R.color.windowBackgroundWhiteGrayText3),
        )
        // SRC_IN tints the opaque pixels of the arrow and progress images gray and keeps their
        // shapes.
        mArrowView.colorFilter = PorterDuffColorFilter(
            ContextCompat.getColor(context, R.color.windowBackgroundWhiteGrayText3),
            PorterDuff.Mode.SRC_IN
        )
        mProgressView.colorFilter = PorterDuffColorFilter(
            ContextCompat.getColor(context, R.color.windowBackgroundWhiteGrayText3),
            PorterDuff.Mode.SRC_IN
        )
    }
}
