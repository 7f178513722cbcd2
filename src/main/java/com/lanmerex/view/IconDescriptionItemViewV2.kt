/*
 * Builds a constraint-layout row of animated icon, name, optional description, optional right
 * arrow and a count badge (itemBridge). Each constructor inflates the binding, ties play and pause
 * to the icon's window attachment, sets its repeat count and gives the badge a background from
 * CellBackgroundFactory. The icon is driven two ways. setIconLottie loads an animation by path and
 * stores that path as a tag under R.id.view_1. setIconExtend sets a plain image and clears the
 * tag. That tag is what lets setIconLottie skip reloading a path it already loaded.
 */
package com.lanmerex.view

import android.content.Context
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import com.lanmerex.common.AutoSizeEtx
import com.lanmerex.util.safeGetColor
import com.lanmerex.widget.CellBackgroundFactory
import org.telegram.messenger.R
import org.telegram.messenger.databinding.ViewIconDescriptionItemV2Binding
import skin.support.constraint.SkinCompatConstraintLayout

class IconDescriptionItemViewV2 : SkinCompatConstraintLayout {

    /**
     * Inflated with this as parent, so the children attach directly to this layout.
     */
    private val binding: ViewIconDescriptionItemV2Binding

    constructor(context: Context?) : super(context) {
        binding = ViewIconDescriptionItemV2Binding.inflate(LayoutInflater.from(context), this)

        // playAnimation() runs on every attach and pauseAnimation() on every detach, so the pair follows the icon in and
        // out of the window.
        binding.itemIcon.addOnAttachStateChangeListener(object : OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {
                binding.itemIcon.playAnimation()
            }

            override fun onViewDetachedFromWindow(v: View) {
                binding.itemIcon.pauseAnimation()
            }

        })

        // Applied once per construction, before any animation is loaded.
        binding.itemIcon.repeatCount = -1

        // The badge background is built once from the red fill color and AutoSizeEtx.dpf2(10.0f);
        // setBridge only changes the badge's text and visibility.
        binding.itemBridge.background = CellBackgroundFactory.create(
            safeGetColor(this.context, R.color.fill_RedNormal),
            AutoSizeEtx.dpf2(10.0f)
        )
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        binding = ViewIconDescriptionItemV2Binding.inflate(LayoutInflater.from(context), this)

        binding.itemIcon.addOnAttachStateChangeListener(object : OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {
                binding.itemIcon.playAnimation()
            }

            override fun onViewDetachedFromWindow(v: View) {
                binding.itemIcon.pauseAnimation()
            }

        })

        binding.itemIcon.repeatCount = -1

        binding.itemBridge.background = CellBackgroundFactory.create(
            safeGetColor(this.context, R.color.fill_RedNormal),
            AutoSizeEtx.dpf2(10.0f)
        )
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context, attrs, defStyleAttr
    ) {
        binding = ViewIconDescriptionItemV2Binding.inflate(LayoutInflater.from(context), this)

        binding.itemIcon.addOnAttachStateChangeListener(object : OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {
                binding.itemIcon.playAnimation()
            }

            override fun onViewDetachedFromWindow(v: View) {
                binding.itemIcon.pauseAnimation()
            }

        })

        binding.itemIcon.repeatCount = -1

        binding.itemBridge.background = CellBackgroundFactory.create(
            safeGetColor(this.context, R.color.fill_RedNormal),
            AutoSizeEtx.dpf2(10.0f)
        )
    }

    /**
     * Leaves the icon as it is; only the name, description and arrow change.
     */
    fun setValue(text: CharSequence?, des: CharSequence?, showArrow: Boolean) {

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


    fun setValue(text: CharSequence?, des: CharSequence?, drawable: Drawable?, showArrow: Boolean) {

        // Goes through setIconExtend so that the stored animation path is cleared along with the
        // image.
        setIconExtend(drawable)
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

    fun setValue(text: CharSequence?, des: CharSequence?, iconRes: Int, showArrow: Boolean) {

        // Sets the image directly and leaves the path tag unchanged, so a later setIconLottie with
        // the previously loaded path returns early and does not replace this image.
        binding.itemIcon.setImageResource(iconRes)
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

    /**
     * Clearing the tag first means the next setIconLottie with any non-null path reloads, even the
     * path shown before.
     */
    fun setIconExtend(icon: Drawable?) {
        binding.itemIcon.setTag(R.id.view_1, null)
        binding.itemIcon.setImageDrawable(icon)
    }

    fun setIconExtend(iconRes: Int) {
        binding.itemIcon.setTag(R.id.view_1, null)
        binding.itemIcon.setImageResource(iconRes)
    }


    fun setIconLottie(path: String?) {

        // Skips a reload when the path equals the one last loaded; for example, setIconLottie("a")
        // twice loads once, and a null path returns at once while the tag is null.
        if (binding.itemIcon.getTag(R.id.view_1) == path) {
            return
        }

        // The tag is written before loading, so the next call compares against this path.
        binding.itemIcon.setTag(R.id.view_1, path)
        binding.itemIcon.setAnimation(path)

        // When the icon is not attached, the attach listener calls playAnimation() later. When it is already
        // attached, the listener will not fire, so the call is made here.
        if (binding.itemIcon.isAttachedToWindow) {
            binding.itemIcon.playAnimation()
        }

    }

    fun setArrowRight(iconRes: Int) {
        binding.itemArrowRight.setImageResource(iconRes)
    }

    fun updateArrowColor(color: Int) {
        // SRC_IN recolors the arrow's opaque pixels with color while keeping its outline.
        binding.itemArrowRight.colorFilter = PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN)
    }


    fun updateArrowSize(width: Int, height: Int) {
        val layoutParams = binding.itemArrowRight.layoutParams
        layoutParams.width = width
        layoutParams.height = height
        // Changing the params object in place needs requestLayout before it takes effect.
        binding.itemArrowRight.requestLayout()
    }

    fun updateDescription(des: CharSequence?) {
        if (des == null || des.isEmpty()) {
            binding.itemDes.visibility = GONE
        } else {
            binding.itemDes.text = des
            binding.itemDes.visibility = VISIBLE
        }
    }

    fun setBridge(count: Int) {
        // Zero or negative counts hide the badge; for example, 0 or -3 gives GONE, 7 shows "7",
        // and 250 shows "250" with no cap.
        if (count <= 0) {
            binding.itemBridge.visibility = GONE
            return
        }
        binding.itemBridge.visibility = VISIBLE
        binding.itemBridge.text = count.toString()
    }
}
