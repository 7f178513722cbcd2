package com.lanmerex.view.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.CompoundButton
import androidx.appcompat.widget.SwitchCompat

/**
 * The switch of the settings rows; its listener is told the new state.
 */
class SettingSwitchView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : SwitchCompat(context, attrs) {

    init {
        showText = false
    }

    fun interface OnCheckedChangeListener {
        fun onCheckedChanged(view: SettingSwitchView, isChecked: Boolean)
    }

    fun setChecked(checked: Boolean, animated: Boolean) {
        isChecked = checked
        if (!animated) {
            jumpDrawablesToCurrentState()
        }
    }

    fun setOnCheckedChangeListener(listener: OnCheckedChangeListener?) {
        super.setOnCheckedChangeListener(CompoundButton.OnCheckedChangeListener { _, checked -> listener?.onCheckedChanged(this, checked) })
    }
}
