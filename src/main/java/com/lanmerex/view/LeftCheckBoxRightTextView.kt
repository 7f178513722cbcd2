/*
 * Builds a frame layout holding a checkbox and a title, with the title optionally taken from the
 * lcbrt_title XML attribute. The init block inflates the layout, records how long inflation took
 * through InitTimeLogger, adds the root and then styles it. Because of that order, binding is
 * ready before initStyles and before every public member runs.
 */
package com.lanmerex.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import com.lanmerex.common.AutoSizeEtx
import perf.InitTimeLogger
import org.telegram.messenger.R
import org.telegram.messenger.databinding.LayoutLeftCheckRightTextBinding
import org.telegram.ui.ActionBar.Theme
import skin.support.widget.SkinCompatFrameLayout

class LeftCheckBoxRightTextView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet?, defStyleAttr: Int = 0
) : SkinCompatFrameLayout(context, attrs, defStyleAttr) {
    private lateinit var binding: LayoutLeftCheckRightTextBinding

    init {
        var start = System.currentTimeMillis()
        val i = LayoutInflater.from(context)
        // Inflated without a parent, so addView below gives the root the frame layout's default
        // params, which match the parent in both directions.
        binding = LayoutLeftCheckRightTextBinding.inflate(i, null, false)
        var end = System.currentTimeMillis()

        InitTimeLogger.record((end - start), this::class.java.simpleName)

        addView(binding.root)
        initStyles(attrs)
    }

    private fun initStyles(attrs: AttributeSet?) {
        val ta = context.obtainStyledAttributes(attrs, R.styleable.LeftCheckBoxRightTextView)

        val title = ta.getString(R.styleable.LeftCheckBoxRightTextView_lcbrt_title)
        ta.recycle()
        // Without the attribute, the title keeps the layout's own text.
        if (title != null) {
            binding.title.setText(title)
        }
        binding.checkbox.setSize(AutoSizeEtx.dp(20f))
        // Theme colors are read once here, so later theme changes do not reach the checkbox.
        binding.checkbox.setColor(
            Theme.getColor(Theme.key_radioBackground),
            Theme.getColor(Theme.key_radioBackgroundChecked)
        )
    }


    val isCheck
        get() = binding.checkbox.isChecked

    fun setCheck(check: Boolean) {
        binding.checkbox.setChecked(check, true)
    }

    fun setText(title: CharSequence?) {
        binding.title.setText(title)
    }
}
