/*
 * A frame layout showing a label text with an optional mask overlay whose look depends on the
 * current theme. The init block inflates the layout into this view and records the inflation time
 * through InitTimeLogger.
 */
package com.lanmerex.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import perf.InitTimeLogger
import org.telegram.messenger.R
import org.telegram.messenger.databinding.ProfileItemLabelBinding
import org.telegram.ui.ActionBar.Theme

class ProfileLabelItem @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    private lateinit var binding: ProfileItemLabelBinding

    init {
        var start = System.currentTimeMillis()
        binding = ProfileItemLabelBinding.inflate(
            /* inflater = */ LayoutInflater.from(context), /* parent = */this, /* attachToParent = */true
        )

        var end = System.currentTimeMillis()

        InitTimeLogger.record((end - start), this::class.java.simpleName)
    }

    fun setMaskVisible(visible: Boolean) {
        if (visible) {
            binding.mask.visibility = VISIBLE
            // The theme is checked on each call, so after a theme change callers must call again
            // for the mask to match.
            val dark = Theme.isCurrentThemeDark()
            binding.mask.setBackgroundColor(
                if (dark) Theme.getColor(Theme.key_windowBackgroundWhite)
                else resources.getColor(R.color.half_transparent)
            )
            // Dark themes use the window background color at half opacity; light themes use
            // half_transparent at full opacity.
            binding.mask.alpha = if (dark) 0.5f else 1f
        } else {
            binding.mask.visibility = GONE
        }
    }

    fun setText(text: String) {
        binding.labelName.text = text
    }
}
