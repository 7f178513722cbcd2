/*
 * Builds a horizontal skinnable row of icon, name, optional description and optional right arrow.
 * Each constructor inflates the same binding into this view and sets the orientation. Every later
 * call edits those children in place, so a reused row keeps whatever an earlier call left unless a
 * setter overwrites it. The setValue overloads and setValueAndDot fill the whole row, and the
 * remaining methods adjust the arrow or the description alone.
 */
package com.lanmerex.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.ColorFilter
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.core.content.ContextCompat
import com.lanmerex.mmkv.LanmerexSp
import org.telegram.messenger.R
import org.telegram.messenger.databinding.ViewIconDescriptionItemBinding
import skin.support.widget.SkinCompatLinearLayout

class IconDescriptionItemView : SkinCompatLinearLayout {
    /**
     * Children come from the two-argument inflate, which adds them straight under this layout
     * rather than returning a detached root.
     */
    private val binding: ViewIconDescriptionItemBinding

    constructor(context: Context?) : super(context) {
        binding = ViewIconDescriptionItemBinding.inflate(
            LayoutInflater.from(context), this
        )
        orientation = HORIZONTAL
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        binding = ViewIconDescriptionItemBinding.inflate(
            LayoutInflater.from(context), this
        )
        orientation = HORIZONTAL
    }

    constructor(
        context: Context?,
        attrs: AttributeSet?,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr) {
        binding = ViewIconDescriptionItemBinding.inflate(
            LayoutInflater.from(context), this
        )
        orientation = HORIZONTAL
    }

    fun setValue(text: CharSequence?, des: CharSequence?, iconRes: Int, showArrow: Boolean) {

        binding.itemIcon.setImageResource(iconRes)
        binding.itemName.text = text
        // A null or empty description hides the view instead of leaving a blank gap; for example,
        // des = "" makes itemDes GONE.
        if (des == null || des.isEmpty()) {
            binding.itemDes.visibility = GONE
        } else {

            binding.itemDes.text = des
            binding.itemDes.visibility = VISIBLE
            // Clears any dot drawable that an earlier setValueAndDot placed beside the
            // description; this only runs when des is non-empty.
            binding.itemDes.setCompoundDrawablesWithIntrinsicBounds(null,null,null,null)
        }

        if (showArrow) {
            binding.itemArrowRight.visibility = VISIBLE
        } else {
            binding.itemArrowRight.visibility = GONE
        }

    }


    /**
     * Unlike the resource overload, this leaves existing compound drawables alone, so a dot set
     * earlier stays beside the new text.
     */
    fun setValue(text: CharSequence?, des: CharSequence?, drawable: Drawable?, showArrow: Boolean) {

        binding.itemIcon.setImageDrawable(drawable)
        binding.itemName.text = text
        if (des == null || des.isEmpty()) {
            binding.itemDes.visibility = GONE
        } else {
            binding.itemDes.text = des
            binding.itemDes.visibility = VISIBLE
        }

        if (showArrow) {
            binding.itemArrowRight.visibility = VISIBLE
        } else {
            binding.itemArrowRight.visibility = GONE
        }

    }

    @SuppressLint("RestrictedApi")
    fun setValueAndDot(text: CharSequence?, iconRes: Int, showArrow: Boolean) {

        binding.itemIcon.setImageResource(iconRes)
        binding.itemName.text = text

        // Per-account flag; when the key has never been written, the dot shows.
        val showDot = LanmerexSp.getCurAccountSp().getBoolean("detection_show",true)

        if (showDot) {
            binding.itemDes.text = ""
            binding.itemDes.visibility = VISIBLE

            val drawable = ContextCompat.getDrawable(
                binding.itemDes.context, R.drawable.detect_dot
            )
            // The dot sits left of the empty text at its own intrinsic size.
            binding.itemDes.setCompoundDrawablesWithIntrinsicBounds(drawable,null,null,null)
        } else {

            binding.itemDes.visibility = GONE
        }

        if (showArrow) {
            binding.itemArrowRight.visibility = VISIBLE
        } else {
            binding.itemArrowRight.visibility = GONE
        }

    }


    fun setArrowRight(iconRes: Int) {
        binding.itemArrowRight.setImageResource(iconRes)
    }

    fun updateArrowColor(color: Int) {
        // SRC_IN keeps the icon's shape and replaces its pixels with color, so an opaque blue
        // color turns the arrow solid blue.
        binding.itemArrowRight.colorFilter =PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN)
    }


    fun updateArrowSize(width: Int, height: Int) {
        val layoutParams = binding.itemArrowRight.layoutParams
        layoutParams.width = width
        layoutParams.height = height
        // Editing the existing layout params in place does not start a new layout pass, hence
        // requestLayout.
        binding.itemArrowRight.requestLayout()
    }

    fun updateDescription(des: CharSequence?) {
        if (des == null || des.isEmpty()){
            binding.itemDes.visibility = GONE
        }else {
            binding.itemDes.text = des
            binding.itemDes.visibility = VISIBLE
        }
    }
    fun setArrowRightColorFilter(colorFilter: ColorFilter) {
        binding.itemArrowRight.setColorFilter(colorFilter)
    }
}
