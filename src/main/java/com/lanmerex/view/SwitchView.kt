/*
 * A constraint-layout row that joins a title, an optional description and a SettingSwitchView,
 * inflated from one binding and attached to itself. Callers can reach the inner views through the
 * accessors or use the wrappers that pass calls to the switch.
 */
package com.lanmerex.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.lanmerex.view.widget.SettingSwitchView
import org.telegram.messenger.databinding.ViewSwitchBinding
import skin.support.constraint.SkinCompatConstraintLayout

class SwitchView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : SkinCompatConstraintLayout(context, attrs, defStyleAttr) {

    private val binding = ViewSwitchBinding.inflate(LayoutInflater.from(context), this)

    fun switchView(): SettingSwitchView {
        return binding.switchSwitch
    }

    fun setChecked(checked: Boolean) {
        // This passes animated = false.
        setChecked(checked, false)
    }

    fun titleView(): FakeBoldTextView {
        return binding.switchTitle
    }

    fun descView(): TextView {
        return binding.switchDesc
    }

    fun setChecked(checked: Boolean, animated: Boolean) {
        binding.switchSwitch.setChecked(checked, animated)
    }

    fun fakeBoldTitle(isBold: Boolean) {
        binding.switchTitle.setFakeBold(isBold)
    }

    fun setOnCheckedChangeListener(listener: SettingSwitchView.OnCheckedChangeListener) {
        binding.switchSwitch.setOnCheckedChangeListener(listener)
    }

    fun isChecked(): Boolean {
        return binding.switchSwitch.isChecked
    }

    /**
     * Only null hides the description. An empty string leaves it visible but blank, unlike
     * SettingChooseView, which hides empty text.
     */
    fun setValue(title: CharSequence, desc: CharSequence?) {
        binding.switchTitle.text = title
        if (desc == null) {
            binding.switchDesc.visibility = View.GONE
        } else {
            binding.switchDesc.visibility = View.VISIBLE
            binding.switchDesc.text = desc
        }
    }

}
