/*
 * A frame layout that inflates a row with a text label and a toggle, takes the label's text and
 * color from XML attributes, and keeps the toggle disabled so it only shows the state passed to
 * setCheck. The label color falls back to a theme color when the attribute is missing. Touches
 * reach the children only while the cell is clickable.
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
import org.telegram.messenger.databinding.LayoutTextSwitchButtonBinding
import skin.support.widget.SkinCompatFrameLayout

class TextSwitchButtonCell @JvmOverloads constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int = 0
) : SkinCompatFrameLayout(context, attrs, defStyleAttr) {

    private lateinit var layoutTextSwitchButtonBinding: LayoutTextSwitchButtonBinding

    @ColorInt
    private var textCheckColor: Int = 0

    init {
        // initView must run first, because initStyles writes into the binding and reading an unset
        // lateinit property throws.
        initView()
        this.initStyles(attrs)
    }

    private fun initView() {
        val start = System.currentTimeMillis()
        // Inflated with no parent and then added as a child at the end of initView, so the root's
        // layout params from the XML are not applied here.
        layoutTextSwitchButtonBinding = LayoutTextSwitchButtonBinding.inflate(LayoutInflater.from(context), null, false)
        InitTimeLogger.logTime(System.currentTimeMillis() - start, TextSwitchButtonCell::class.java.simpleName)
        this.addView(layoutTextSwitchButtonBinding.root)
    }
    private fun initStyles(attrs: AttributeSet?) {
        val array = this.context.obtainStyledAttributes(attrs, R.styleable.TextSwitchButtonCell)
        val leftText = array.getString(R.styleable.TextSwitchButtonCell_tsb_leftText)
        if (leftText != null) {
            layoutTextSwitchButtonBinding.leftText.text = leftText
        }
        // When tsb_leftTextColor is absent, windowBackgroundWhiteBlackText is used instead.
        textCheckColor = array.getColor(R.styleable.TextSwitchButtonCell_tsb_leftTextColor,
            ContextCompat.getColor(context, R.color.windowBackgroundWhiteBlackText)
        )
        layoutTextSwitchButtonBinding.leftText.setTextColor(textCheckColor)
        array.recycle()
        // The disabled toggle ignores the user's taps, so its checked state changes only through
        // setCheck.
        layoutTextSwitchButtonBinding.toggle.isEnabled = false
    }

    /**
     * When the cell is not clickable, every touch is intercepted and none reach the children. When
     * it is clickable, touches pass down to them.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        return !this.isClickable
    }

    fun setCheck(isCheck: Boolean) {
        layoutTextSwitchButtonBinding.toggle.setChecked(isCheck, false)
    }

    fun setLeftTextColor(@ColorInt color: Int) {
        // Changes only the label; textCheckColor keeps the value read from XML.
        layoutTextSwitchButtonBinding.leftText.setTextColor(color)
    }
}
