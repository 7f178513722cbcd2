/*
 * A settings cell with a title, a subtitle and a toggle the user cannot flip directly. The init
 * block inflates the layout, logs how long inflation took, adds it, and reads the stsb_* XML
 * attributes for texts and colours. Callers set the checked state with setCheck and read it with
 * isChecked. Touch handling depends on whether the cell itself is clickable.
 */
package com.lanmerex.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat
import perf.InitTimeLogger
import org.telegram.messenger.R
import org.telegram.messenger.databinding.LayoutSubTextSwitchButtonBinding
import skin.support.widget.SkinCompatFrameLayout

/**
 * Unlike the sibling views, attrs has no default, so this view can't be built from code with a
 * context alone.
 */
class SubTextSwitchButtonCell @JvmOverloads constructor(
    context: Context, attrs: AttributeSet?, defStyleAttrAttr: Int = 0
) : SkinCompatFrameLayout(context, attrs, defStyleAttrAttr) {
    private lateinit var layoutTextSwitchButtonBinding: LayoutSubTextSwitchButtonBinding

    @ColorInt
    private var leftTitleCheckColor: Int = 0

    private var leftSubTitleCheckColor: Int = 0

    init {
        val beforeTimeMills = System.currentTimeMillis()
        val layoutInflater = LayoutInflater.from(context)
        layoutTextSwitchButtonBinding = LayoutSubTextSwitchButtonBinding.inflate(layoutInflater, null, false)
        InitTimeLogger.log(System.currentTimeMillis() - beforeTimeMills, moduleName = javaClass.simpleName)
        //加载布局
        addView(layoutTextSwitchButtonBinding.root)
        initStyles(attrs)
    }

    private fun initStyles(attrs: AttributeSet?) {
        // The TypedArray is recycled once both texts and colours are read, so no read may come
        // after that.
        val typeArray = context.obtainStyledAttributes(attrs, R.styleable.SubTextSwitchButtonCell)

        //左标题
        val leftTitle = typeArray.getString(R.styleable.SubTextSwitchButtonCell_stsb_leftTitle)
        // When the attribute is missing, the text from the layout file stays in place.
        if (leftTitle != null) {
            layoutTextSwitchButtonBinding.leftTitle.text = leftTitle
        }
        // The chosen colour is also kept in a field, so setLeftTitleColor changes only what is
        // drawn, not the stored value.
        leftTitleCheckColor = typeArray.getColor(
            R.styleable.SubTextSwitchButtonCell_stsb_leftTitleColor,
            ContextCompat.getColor(context, R.color.windowBackgroundWhiteBlackText)
        )
        layoutTextSwitchButtonBinding.leftTitle.setTextColor(leftTitleCheckColor)

        //左副标题
        val sub_title = typeArray.getString(R.styleable.SubTextSwitchButtonCell_stsb_left_subTitle)
        if (sub_title != null) {
            layoutTextSwitchButtonBinding.leftSubTitle.text = sub_title
        }
        leftSubTitleCheckColor = typeArray.getColor(
            R.styleable.SubTextSwitchButtonCell_stsb_leftSubTitleColor,
            ContextCompat.getColor(context, R.color.chats_message)
        )
        layoutTextSwitchButtonBinding.leftSubTitle.setTextColor(leftSubTitleCheckColor)
        typeArray.recycle()

        // With the toggle disabled, its state changes only through setCheck.
        layoutTextSwitchButtonBinding.toggle.isEnabled = false
    }

    fun isChecked(): Boolean {
        return layoutTextSwitchButtonBinding.toggle.isChecked
    }

    /**
     * A non-clickable cell takes every touch away from its children. A clickable one lets the
     * children see events first.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        return !isClickable
    }

    fun setCheck(check: Boolean) {
        layoutTextSwitchButtonBinding.toggle.setChecked(check, false)
    }

    /**
     * @param color 副标题颜色
     */
    fun setLeftSubTitleColor(@ColorInt color: Int) {
        layoutTextSwitchButtonBinding.leftSubTitle.setTextColor(color)
    }

    /**
     * @param color 标题颜色
     */
    fun setLeftTitleColor(@ColorInt color: Int) {
        layoutTextSwitchButtonBinding.leftTitle.setTextColor(color)
    }
}
