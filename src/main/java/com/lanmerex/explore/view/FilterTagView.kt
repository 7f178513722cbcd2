/*
 * Draws one filter heading as a text label plus an arrow icon, styled from two flags: this view's
 * own expanded flag and its standard selected state. Both setExpand and setSelected go through
 * updateStyle, so the label colour, arrow drawable and arrow tint are recomputed whenever either
 * flag changes, and expanded takes precedence over selected. applySkin repeats only the
 * label-colour rules, so after a skin change the text still matches the current state.
 */
package com.lanmerex.explore.view

import android.content.Context
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.core.content.ContextCompat
import com.lanmerex.util.safeGetColor
import perf.InitTimeLogger
import org.telegram.messenger.regular.databinding.LayoutFilterTagBinding
import org.telegram.messenger.web.R
import skin.support.widget.SkinCompatFrameLayout
import kotlin.system.measureTimeMillis

class FilterTagView @JvmOverloads constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int = 0) :
    SkinCompatFrameLayout(context, attrs, defStyleAttr) {

    private val binding: LayoutFilterTagBinding
    private var expanded = false
    /**
     * Filter key this heading stands for, written by the owning filter bar when it binds data;
     * empty until then.
     */
    var attr = ""

    init {

        // measureTimeMillis runs the inflation inline exactly once, which lets the val binding be
        // assigned inside it; the elapsed milliseconds are then logged under the class's simple
        // name.
        measureTimeMillis {
            binding =
                LayoutFilterTagBinding.inflate(LayoutInflater.from(context), this, true)

        }.also {
            InitTimeLogger.logInitTime(it, this.javaClass.simpleName)
        }

    }

    private fun updateStyle() {
        if (expanded) {
            binding.tagName.setTextColor(safeGetColor(context, R.color.windowBackgroundWhiteValueText))
            binding.ivArrow.setImageResource(R.drawable.filter_arrow_up_selected)
            binding.ivArrow.colorFilter = PorterDuffColorFilter(
                ContextCompat.getColor(context, R.color.windowBackgroundWhiteBlueText4),
                PorterDuff.Mode.SRC_IN
            )
        } else {
            // When collapsed, a selected heading keeps the highlighted text colour and an
            // unselected one turns gray; the arrow points down in both cases.
            if (isSelected) {
                binding.tagName.setTextColor(safeGetColor(context, R.color.windowBackgroundWhiteValueText))
            } else {
                binding.tagName.setTextColor(safeGetColor(context, R.color.windowBackgroundWhiteGrayText2))
            }
            binding.ivArrow.setImageResource(R.drawable.filter_arrow_down_unselected)
            binding.ivArrow.colorFilter =
                PorterDuffColorFilter(ContextCompat.getColor(context, R.color.chat_inMenu), PorterDuff.Mode.SRC_IN)
        }
    }

    override fun applySkin() {
        super.applySkin()
        // Same precedence as updateStyle: expanded first, then selected, otherwise gray.
        if (expanded) {
            binding.tagName.setTextColor(safeGetColor(context, R.color.windowBackgroundWhiteValueText))
        } else {
            if (isSelected) {
                binding.tagName.setTextColor(safeGetColor(context, R.color.windowBackgroundWhiteValueText))
            } else {
                binding.tagName.setTextColor(safeGetColor(context, R.color.windowBackgroundWhiteGrayText2))
            }
        }
    }

    fun setContent(content: String) {
        binding.tagName.text = content
    }

    fun setExpand(expand: Boolean) {
        this.expanded = expand
        updateStyle()
    }

    fun isExpand(): Boolean {
        return expanded
    }

    /**
     * Overridden so that any selection change, including one made by the parent bar, restyles the
     * heading at once.
     */
    override fun setSelected(selected: Boolean) {
        super.setSelected(selected)
        updateStyle()
    }
}
