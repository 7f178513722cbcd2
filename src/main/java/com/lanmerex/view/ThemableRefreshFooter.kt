/*
 * A ClassicsFooter that paints its title text and progress icon in the same theme gray. This
 * happens at construction and again whenever the skin library calls applySkin.
 */
package com.lanmerex.view

import android.content.Context
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.util.AttributeSet
import androidx.core.content.ContextCompat
import com.scwang.smart.refresh.footer.ClassicsFooter
import org.telegram.messenger.R
import skin.support.widget.SkinCompatSupportable

/**
 * Runs after the ClassicsFooter constructor, so the views tinted in applySkin already exist.
 */
open class ThemableRefreshFooter(context: Context, attrs: AttributeSet? = null
) : ClassicsFooter(context, attrs), SkinCompatSupportable {

    init {
        applySkin()
    }

    /**
     * Be called to apply skin
     */
    override fun applySkin() {
        mTitleText.setTextColor(ContextCompat.getColor(context, R.color.windowBackgroundWhiteGrayText3))
        // SRC_IN replaces the icon's colors with the gray and keeps its shape and transparency.
        mProgressView.colorFilter = PorterDuffColorFilter(ContextCompat.getColor(context, R.color.windowBackgroundWhiteGrayText3),
            PorterDuff.Mode.SRC_IN)
    }

    fun setNothingText(text: String?) {
        // Only stores the text in the inherited field; nothing here redraws the footer.
        this.mTextNothing = text
    }
}
