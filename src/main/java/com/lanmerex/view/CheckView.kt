/*
 * Wraps an inflated check-row layout into a skinnable view with a check button, a title and an
 * optional description. The init block sets the button size and colors once, at construction, from
 * the current theme's radio keys. The setters write straight into the bound views. The checked
 * state is held only by the button, so `isChecked` and `setChecked` both go through it.
 */
package com.lanmerex.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.lanmerex.common.AutoSizeEtx
import org.telegram.messenger.databinding.ViewCheckBinding
import org.telegram.ui.ActionBar.Theme
import skin.support.constraint.SkinCompatConstraintLayout

class CheckView : SkinCompatConstraintLayout {
    /**
     * The binding is inflated with this layout as its parent. It must be declared before the init
     * block, because initializers run in declaration order and init uses `checkButton`.
     */
    private val binding = ViewCheckBinding.inflate(LayoutInflater.from(context), this)

    constructor(context: Context?) : super(context)

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    init {
        binding.checkButton.setSize(AutoSizeEtx.dp(18f))
        binding.checkButton.setColor(
            Theme.getColor(Theme.key_radioBackground),
            Theme.getColor(Theme.key_radioBackgroundChecked)
        )
    }


    fun titleView(): TextView = binding.checkTitle
    fun descView(): TextView = binding.checkDesc

    fun setValue(title: CharSequence, desc: CharSequence?) {
        binding.checkTitle.text = title

        // A null description hides the view with GONE, so it takes no space. An empty string still
        // leaves it visible.
        if (desc == null) {
            binding.checkDesc.visibility = View.GONE
        } else {
            binding.checkDesc.visibility = View.VISIBLE
            binding.checkDesc.text = desc
        }
    }

    /**
     * Reading asks the button. Assigning never animates, so use `setChecked(checked, true)` for an
     * animated change.
     */
    var isChecked: Boolean
        get() = binding.checkButton.isChecked()
        set(checked) {
            setChecked(checked, false)
        }

    fun setChecked(checked: Boolean, animated: Boolean) {
        binding.checkButton.setChecked(checked, animated)
    }

    fun fakeBoldTitle(bold: Boolean) {
        binding.checkTitle.setFakeBold(bold)
    }
}
