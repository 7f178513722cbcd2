/*
 * Builds a selectable card with a title, an optional subtitle and a tick icon. Init inflates the
 * layout, gives its root a state-list background and adds it as the only child. It then reads
 * title and subtitle from XML attributes. `setValue` replaces the text at runtime using the same
 * hide-when-empty subtitle rule. `setSelected` switches both the background state and the tick's
 * visibility.
 */
package com.lanmerex.view

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.StateListDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.core.graphics.ColorUtils
import com.lanmerex.common.AutoSizeEtx
import perf.InitTimeLogger
import org.telegram.messenger.R
import org.telegram.messenger.databinding.LayoutDialogTypeSelectBinding
import org.telegram.ui.ActionBar.Theme
import skin.support.widget.SkinCompatFrameLayout

class DialogTypeSelectView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet?, defStyleAttr: Int = 0
) : SkinCompatFrameLayout(context, attrs, defStyleAttr) {

    private val binding: LayoutDialogTypeSelectBinding

    init {
        val time = System.currentTimeMillis()
        val layoutInflater = LayoutInflater.from(context)
        // Inflating without a parent lets the background be installed before the root is added as
        // a child.
        binding = LayoutDialogTypeSelectBinding.inflate(layoutInflater, null, false)
        InitTimeLogger.logTime(System.currentTimeMillis() - time, DialogTypeSelectView::class.java.simpleName)
        initBtnDrawable(binding.root)
        addView(binding.root)
        initStyles(attrs)
    }

    private fun initBtnDrawable(view: View) {
        // StateListDrawable uses the first entry whose states match. The selected entry must come
        // first, because the empty-state catch-all added later matches everything.
        val selector = StateListDrawable()
        val drawable = GradientDrawable()
        drawable.setColor(Theme.getColor(Theme.key_windowBackgroundWhite))
        drawable.setStroke(AutoSizeEtx.dp(1f), Theme.getColor(Theme.key_windowBackgroundWhiteBlueButton))
        drawable.cornerRadius = AutoSizeEtx.dpf2(8f)
        selector.addState(intArrayOf(android.R.attr.state_selected), drawable)
        val defaultDrawable = GradientDrawable()
        defaultDrawable.setColor(
            ColorUtils.setAlphaComponent(
                Theme.getColor(Theme.key_chats_message),
                (if (Theme.isCurrentThemeDark()) 36 else 26)
            )
        )
        defaultDrawable.cornerRadius = AutoSizeEtx.dpf2(8f)
        selector.addState(intArrayOf(), defaultDrawable)
        // The background sits on the inflated root, not on this FrameLayout. It reacts because
        // ViewGroup passes the selected state down to its children.
        view.background = selector
    }

    private fun initStyles(attrs: AttributeSet?) {
        // Both strings are read before `recycle`, since a TypedArray can't be used afterwards.
        val ta = context.obtainStyledAttributes(attrs, R.styleable.DialogTypeSelectView)
        val title = ta.getString(R.styleable.DialogTypeSelectView_dtsv_title)
        // A missing title attribute leaves the layout's own text in place.
        title?.let {
            binding.title.text = it
        }
        val subTitle = ta.getString(R.styleable.DialogTypeSelectView_dtsv_subTitle)
        ta.recycle()
        if (!subTitle.isNullOrEmpty()) {
            binding.subTitle.visibility = VISIBLE
            binding.subTitle.text = subTitle
        } else {
            binding.subTitle.visibility = GONE
        }
    }

    fun setValue(title: CharSequence, subTitle: CharSequence?) {
        binding.title.text = title
        // Null and empty subtitles are treated the same and hidden with GONE.
        if (subTitle.isNullOrEmpty()) {
            binding.subTitle.visibility = GONE
        } else {
            binding.subTitle.visibility = VISIBLE
            binding.subTitle.text = subTitle
        }
    }

    override fun setSelected(isSelected: Boolean) {
        super.setSelected(isSelected)
        // `super.setSelected` already switched the root's background through the children. This
        // step adds the tick icon on top.
        if (isSelected) {
            binding.icTypeSelect.visibility = VISIBLE
        } else {
            binding.icTypeSelect.visibility = GONE
        }
    }


}
