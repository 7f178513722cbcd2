/*
 * A vertical settings row that holds an optional title, an optional description and a slide
 * chooser, all inflated from one binding and attached directly to this layout. Callers fill the
 * chooser with setOption, read labels back with getOption, and show or hide the text with
 * setTitleAndDes or updateDes. After a theme change, updateColorForTg repaints the description and
 * slider.
 */
package com.lanmerex.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import com.lanmerex.common.dp
import kotlin.math.max
import kotlin.math.min
import org.telegram.messenger.databinding.ViewStickerSizeSettingBinding
import org.telegram.ui.ActionBar.Theme
import org.telegram.ui.Components.SlideChooseView
import skin.support.widget.SkinCompatLinearLayout

class SettingChooseView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : SkinCompatLinearLayout(context, attrs, defStyleAttr) {

    val binding = ViewStickerSizeSettingBinding.inflate(LayoutInflater.from(context), this)

    init {
        orientation = VERTICAL
        // The same colour is applied again in updateColorForTg, so both places must change
        // together.
        binding.chooseDes.setTextColor(Theme.getColor(Theme.key_switchTrackChecked))
        binding.choose.setSideSize(dp(9f))
    }

    fun getOption(index: Int): String {
        return binding.choose.getOption(index)
    }

    fun setOption(init: Int, callback: SlideChooseView.Callback, vararg options: String) {
        // Options are set before the callback is attached.
        binding.choose.setOptions(init, *options)
        binding.choose.setCallback(callback)
    }

    /**
     * The outer padding is cut by up to 6dp and the title and description get back what was cut,
     * so the text stays at the requested inset. With toDP = 12px and left = 20, the layout gets 8
     * and the text gets 12. With left = 5, the layout gets 0 and the text gets 5.
     */
    fun setPaddingCompat(left: Int, top: Int, right: Int, bottom: Int) {
        val toDP = dp(6f)
        setPadding(max(0, left - toDP), top, max(0, right - toDP), bottom)
        // This reads paddingLeft after setPadding, so the value is the clamped outer padding.
        val leftInner = min(toDP, left - paddingLeft)
        val rightInner = min(toDP, right - paddingRight)
        binding.chooseTitle.setPadding(leftInner, 0, rightInner, 0)
        binding.chooseDes.setPadding(leftInner, 0, rightInner, 0)
    }

    fun setTitleAndDes(title: String?, des: String?) {
        if (title.isNullOrEmpty()) {
            binding.chooseTitle.visibility = View.GONE

        } else {
            binding.chooseTitle.text = title
            binding.chooseTitle.visibility = View.VISIBLE
        }
        // Null and empty strings are treated alike, so an empty description is hidden rather than
        // shown blank.
        if (des.isNullOrEmpty()) {
            binding.chooseDes.visibility = View.GONE
        } else {
            binding.chooseDes.visibility = View.VISIBLE
            binding.chooseDes.text = des
        }
    }

    fun updateColorForTg() {
        binding.chooseDes.setTextColor(Theme.getColor(Theme.key_switchTrackChecked))
        // The slider has no colour set here, so invalidate only forces it to redraw.
        binding.choose.invalidate()
    }

    fun updateDes(text: String?) {
        if (text.isNullOrEmpty()) {
            binding.chooseDes.visibility = View.GONE
        } else {
            binding.chooseDes.visibility = View.VISIBLE
            binding.chooseDes.text = text
        }
    }

}
