/*
 * Builds a single row from an inflated binding: left icon, left text, right text, right arrow and
 * divider line. Each constructor runs init, which inflates the binding, logs how long inflation
 * took and applies the XML attributes through initStyles. The root is then added at a fixed height
 * given in dp. The attribute set is kept so that applySkin can read the right text and its color
 * again when the skin changes. The public setters change the same views afterwards.
 */
package com.lanmerex.view

import android.content.Context
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.lanmerex.common.AutoSizeEtx
import perf.InitTimeLogger
import org.telegram.messenger.R
import org.telegram.messenger.databinding.LayoutTextIconCellBinding
import skin.support.view.SkinIgnoreContextWarp
import skin.support.widget.SkinCompatFrameLayout

class TextIconCell : SkinCompatFrameLayout {

    private lateinit var layoutTextIconCellBinding: LayoutTextIconCellBinding
    /**
     * Stored in dp and converted by AutoSizeEtx.dp each time layout params are built.
     * setDefaultHeight changes it and rebuilds the params.
     */
    private var defaultLayoutHeightDp = DEFAULT_LAYOUT_HEIGHT_DP

    constructor(context: Context) : super(context) {
        init(null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context, attrs, defStyleAttr
    ) {
        init(attrs)
    }

    private fun init(attrs: AttributeSet?) {
        // For a SkinIgnoreContextWarp context the inflater is cloned into that context; otherwise
        // the inflater from LayoutInflater.from is used unchanged.
        val warpLayoutInflater = LayoutInflater.from(context).let {
            if (context is SkinIgnoreContextWarp) {
                it.cloneInContext(context)
            } else {
                it
            }
        }
        // Elapsed wall-clock milliseconds around the inflate call are reported to InitTimeLogger
        // under this class's simple name.
        val startInit = System.currentTimeMillis()

        // Inflated without a parent and not attached, so the root only joins the view tree through
        // addView below, with explicit params.
        layoutTextIconCellBinding = LayoutTextIconCellBinding.inflate(warpLayoutInflater, null, false)

        val cos = System.currentTimeMillis() - startInit
        InitTimeLogger.logInflateTime(cos, TextIconCell::class.java.simpleName)

        // Must run after the binding is assigned, since every attribute is applied straight to the
        // binding's views.
        initStyles(attrs)

        // With the default value the row is 48 dp high, vertically centered, and fills the
        // parent's width.
        val layoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            AutoSizeEtx.dp(defaultLayoutHeightDp),
            Gravity.CENTER_VERTICAL
        )
        addView(layoutTextIconCellBinding.root, layoutParams)
    }

    /**
     * Kotlin runs this initializer before the secondary constructor bodies, so it is still null
     * when init first reaches initStyles.
     */
    private var attrs: AttributeSet? = null

    private fun initStyles(attrs: AttributeSet?) {
        // Only a null field is filled, so the first attribute set passed in is the one that
        // applySkin reads later.
        if (this@TextIconCell.attrs == null) {
            this@TextIconCell.attrs = attrs
        }
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.TextIconCell)

        typedArray.getString(R.styleable.TextIconCell_leftText)?.let {
            layoutTextIconCellBinding.leftText.text = it
        }
        // A resource id of 0 means the attribute is absent, which selects the default left text
        // color resource.
        var leftTextColor = typedArray.getResourceId(R.styleable.TextIconCell_leftTextColor, 0)
        if (leftTextColor == 0) {
            leftTextColor = R.color.windowBackgroundWhiteBlackText
        }
        layoutTextIconCellBinding.leftText.setTextColorRes(leftTextColor)
        typedArray.getString(R.styleable.TextIconCell_rightText)?.let {
            layoutTextIconCellBinding.rightText.text = it
        }
        val rightTextColor = typedArray.getResourceId(R.styleable.TextIconCell_rightTextColor, 0)
        val rightTextColorInt = if (rightTextColor != 0) {
            ContextCompat.getColor(context, rightTextColor)
        } else {
            ContextCompat.getColor(context, R.color.windowBackgroundWhiteValueText)
        }
        layoutTextIconCellBinding.rightText.setTextColor(rightTextColorInt)

        val iconResId = typedArray.getResourceId(R.styleable.TextIconCell_leftIcon, 0)
        if (iconResId != 0) {
            // 应用图标颜色
            if (typedArray.hasValue(R.styleable.TextIconCell_leftTint)) {
                val tintColor = typedArray.getColor(R.styleable.TextIconCell_leftTint, Color.BLACK)
                layoutTextIconCellBinding.leftIcon.colorFilter = PorterDuffColorFilter(tintColor, PorterDuff.Mode.SRC_IN)
            }
            layoutTextIconCellBinding.leftIcon.visibility = VISIBLE
            layoutTextIconCellBinding.leftIcon.setImageResource(iconResId)
        } else {
            // With no icon, the icon is hidden and the left text gets a 16 dp start margin so it
            // does not sit against the edge.
            layoutTextIconCellBinding.leftIcon.visibility = GONE

            // 调整文本的左边距
            val layoutParams = layoutTextIconCellBinding.leftText.layoutParams as ConstraintLayout.LayoutParams
            layoutParams.setMargins(AutoSizeEtx.dp2(LEFT_TEXT_MARGIN_DP), 0, 0, 0)
            layoutTextIconCellBinding.leftText.layoutParams = layoutParams
        }

        // Falls back to 14 dp when the attribute is not set.
        val deviderMargin = typedArray.getDimensionPixelSize(
            R.styleable.TextIconCell_dividerMargin,
            AutoSizeEtx.dp(14f)
        )
        // The divider is shown by default; false hides it with GONE.
        val hasLine = typedArray.getBoolean(R.styleable.TextIconCell_hasLine, true)
        layoutTextIconCellBinding.divideLine.visibility = if (hasLine) VISIBLE else GONE
        val layoutParams = layoutTextIconCellBinding.divideLine.layoutParams as ViewGroup.MarginLayoutParams
        layoutParams.leftMargin = deviderMargin

        // Recycled only after every attribute has been read.
        typedArray.recycle()
    }

    /**
     * Replaces the root's params with a fresh set built from the current defaultLayoutHeightDp.
     */
    private fun updateLayoutParams() {
        val layoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            AutoSizeEtx.dp(defaultLayoutHeightDp),
            Gravity.CENTER_VERTICAL
        )
        layoutTextIconCellBinding.root.layoutParams = layoutParams
    }

    /**
     * Reapplies only the right text and its color from the stored attribute set. The left text,
     * icon and divider keep their current state. If the stored set is null, the defaults apply.
     */
    override fun applySkin() {
        super.applySkin()
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.TextIconCell)
        typedArray.getString(R.styleable.TextIconCell_rightText)?.let {
            layoutTextIconCellBinding.rightText.text = it
        }
        val rightTextColor = typedArray.getResourceId(R.styleable.TextIconCell_rightTextColor, 0)
        val rightTextColorInt = if (rightTextColor != 0) {
            ContextCompat.getColor(context, rightTextColor)
        } else {
            ContextCompat.getColor(context, R.color.windowBackgroundWhiteValueText)
        }
        layoutTextIconCellBinding.rightText.setTextColor(rightTextColorInt)
        typedArray.recycle()
    }

    fun setDefaultHeight(height: Float) {
        defaultLayoutHeightDp = height
        updateLayoutParams()
    }

    fun setLeftIconColorFilter(colorFilter: ColorFilter){
        layoutTextIconCellBinding.leftIcon.colorFilter = colorFilter
    }

    /**
     * The size is in dp and is applied to both width and height, giving a square icon.
     */
    fun setLeftIconSize(size: Float){
        val layoutParams = layoutTextIconCellBinding.leftIcon.layoutParams
        layoutParams.height = AutoSizeEtx.dp(size)
        layoutParams.width = AutoSizeEtx.dp(size)
        layoutTextIconCellBinding.leftIcon.layoutParams = layoutParams
    }

    fun setLeftTextColor(color: Int){
        layoutTextIconCellBinding.leftText.setTextColor(color)
    }

    /**
     * The value is converted through AutoSizeEtx.dpf2 and applied in pixel units, bypassing the
     * system's sp scaling.
     */
    fun setLeftTextSize(sp:Float){
        layoutTextIconCellBinding.apply {
            this.leftText.setTextSize(TypedValue.COMPLEX_UNIT_PX, AutoSizeEtx.dpf2(sp).toFloat())
        }
    }

    fun setRightText(text: String) {
        layoutTextIconCellBinding.rightText.text = text
    }

    fun setText(text: String, divider: Boolean) {
        layoutTextIconCellBinding.leftText.text = text
        // Passing false uses INVISIBLE, so the divider keeps its space, unlike the GONE used for
        // the hasLine attribute.
        layoutTextIconCellBinding.divideLine.visibility = if (divider) VISIBLE else INVISIBLE
    }

    /**
     * Forces the icon visible and sets an 8 dp gap from the icon, undoing the 16 dp no-icon margin
     * set in initStyles.
     */
    fun setTextAndIcon(text: String, iconResId: Int, divider: Boolean) {
        layoutTextIconCellBinding.leftText.text = text
        layoutTextIconCellBinding.leftIcon.visibility = VISIBLE
        layoutTextIconCellBinding.leftIcon.setImageResource(iconResId)
        layoutTextIconCellBinding.divideLine.visibility = if (divider) VISIBLE else INVISIBLE

        val layoutParams = layoutTextIconCellBinding.leftText.layoutParams as ConstraintLayout.LayoutParams
        layoutParams.setMargins(AutoSizeEtx.dp2(LEFT_TEXT_TO_ICON_MARGIN_DP), 0, 0, 0)
        layoutTextIconCellBinding.leftText.layoutParams = layoutParams
    }

    /**
     * rightMargin is in pixels. A non-null value becomes the right text's right margin and zeroes
     * its other margins, while null leaves its margins unchanged.
     */
    fun setRightArrowVisible(visible: Boolean, rightMargin: Int? = null) {
        layoutTextIconCellBinding.rightArrow.visibility = if (visible) VISIBLE else GONE
        rightMargin ?. let {
            val layoutParams = layoutTextIconCellBinding.rightText.layoutParams as ConstraintLayout.LayoutParams
            layoutParams.setMargins(0, 0, it, 0)
            layoutTextIconCellBinding.rightText.layoutParams = layoutParams
        }
    }

    companion object {
        private const val DEFAULT_LAYOUT_HEIGHT_DP = 48f

        private const val LEFT_TEXT_MARGIN_DP = 16f
        private const val LEFT_TEXT_TO_ICON_MARGIN_DP = 8f
    }
}
