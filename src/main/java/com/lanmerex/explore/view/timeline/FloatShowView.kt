/*
 * Stacks its children vertically and places one internal hint TextView either beside a child that
 * agrees to host it or, failing that, in a strip reserved along the bottom edge. onMeasure sizes
 * the children, picks the host by querying children that implement TipsAnchor, and stores the
 * chosen child and the hint offset. onLayout then reads that stored state, so layout relies on the
 * measure pass before it. The hint text and its click listener are supplied from outside through
 * setFloatMessage and setOnTipsClickListener.
 */
package com.lanmerex.explore.view.timeline

import android.content.Context
import android.graphics.Point
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.core.view.children
import androidx.core.view.forEach
import com.lanmerex.common.AutoSizeEtx
import org.telegram.messenger.web.R
import skin.support.widget.SkinCompatViewGroup
import kotlin.math.max
import kotlin.math.min

class FloatShowView : SkinCompatViewGroup {

    companion object {
        /**
         * Height of the bottom strip reserved for the hint when no child hosts it; both sizes are
         * computed once, when the companion is initialized.
         */
        private val tipsHeight = AutoSizeEtx.dp(38f)

        private val tipsEndMargin = AutoSizeEtx.dp(16f)
    }

    @ColorRes
    private val tipsColorRes = R.color.windowBackgroundWhiteHintText

    private val tipsView: TextView

    /**
     * Hint position relative to the host child's top-left corner, written during measure and read
     * during layout.
     */
    private val tipsOffset = Point()

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        // The hint starts hidden and is added as an ordinary child, so it is measured with the
        // rest but skipped by the vertical stacking in onLayout.
        tipsView = TextView(context).also {
            it.layoutParams = generateDefaultLayoutParams()
            it.visibility = GONE
            it.setTextSize(TypedValue.COMPLEX_UNIT_PX, AutoSizeEtx.dpf2(12f))
            it.setTextColor(ContextCompat.getColor(it.context, tipsColorRes))
            it.setPadding(0, AutoSizeEtx.dp(2f), 0, AutoSizeEtx.dp(2f))
            addView(it)
        }
    }

    /**
     * Implemented by children that may host the hint. Returning true from isTipsAnchor lets this
     * group put the hint at the child's bottom-right when the row has room. Otherwise fitTipsAt
     * may write an offset into outTipsOffset and return true to accept the hint.
     */
    interface TipsAnchor {

        fun isTipsAnchor() : Boolean = false

        fun fitTipsAt(view: View, width: Int, outTipsOffset: Point): Boolean

    }

    override fun applySkin() {
        super.applySkin()
        // Re-reads the hint color so that a skin change repaints text that already exists.
        tipsView.setTextColor(ContextCompat.getColor(context, tipsColorRes))
    }

    override fun generateDefaultLayoutParams(): LayoutParams {
        return MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
    }

    override fun generateLayoutParams(attrs: AttributeSet?): LayoutParams {
        return MarginLayoutParams(context, attrs)
    }

    override fun generateLayoutParams(p: LayoutParams?): LayoutParams {
        return if (p is MarginLayoutParams) {
            MarginLayoutParams(p)
        } else {
            MarginLayoutParams(p)
        }
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        var top = 0
        var lpTop: Int
        forEach { child ->
            if (child != tipsView && child.visibility != GONE) {
                // The cast holds because every layout-params path in this class produces
                // MarginLayoutParams.
                val lp = child.layoutParams as MarginLayoutParams
                val left = paddingStart + lp.marginStart
                lpTop = paddingTop + top + lp.topMargin
                child.layout(left, lpTop, left + child.measuredWidth, lpTop + child.measuredHeight)
                // Advances by the child's laid-out height plus its vertical margins, so the next
                // child starts below it.
                top += lp.topMargin + lp.bottomMargin + child.height
                if (child == anchorView) {
                    val tipsLeft = left + tipsOffset.x
                    val tipsTop = lpTop + tipsOffset.y
                    tipsView.layout(tipsLeft, tipsTop, tipsLeft + tipsView.measuredWidth, tipsTop + tipsView.measuredHeight)
                }
            }
        }

        // No host was found during measure, so the hint goes into the bottom strip. It is
        // right-aligned with a 16dp end margin and centered vertically within the 38dp strip.
        if (anchorView == null && tipsView.visibility != GONE) {
            val left = measuredWidth - tipsView.measuredWidth - tipsEndMargin
            val top = measuredHeight - tipsHeight + (tipsHeight - tipsView.measuredHeight) / 2
            tipsView.layout(left, top, left + tipsView.measuredWidth, top + tipsView.measuredHeight)
        }
    }

    private var anchorView: View? = null

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val desiredWidth = MeasureSpec.getSize(widthMeasureSpec)
        val widthMode = MeasureSpec.getMode(widthMeasureSpec)

        val desiredHeight = MeasureSpec.getSize(heightMeasureSpec)
        val heightMode = MeasureSpec.getMode(heightMeasureSpec)
        var width = 0
        var height = 0

        forEach { child ->
            if (child.visibility != GONE) {
                // The hint is measured too, so its size is known when a host is chosen. Its width
                // may widen the group, but its height is not added to the stack.
                measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0)
                val lp = child.layoutParams as MarginLayoutParams
                width = max(child.measuredWidth + lp.marginStart + lp.marginEnd, width)
                if (child != tipsView) {
                    height += (child.measuredHeight + lp.topMargin + lp.bottomMargin)
                }
            }
        }
        width += paddingStart + paddingEnd
        height += paddingTop + paddingBottom

        width = when (widthMode) {
            MeasureSpec.EXACTLY -> {
                desiredWidth
            }
            MeasureSpec.AT_MOST -> {
                min(width, desiredWidth)
            }
            else -> {
                width
            }
        }

        anchorView = null
        if (tipsView.visibility != GONE) {
            for (child in children) {
                if (child.visibility != GONE && child is TipsAnchor) {
                    if (child.isTipsAnchor()) {
                        // Worked case: width 300, a child 200 wide and a hint 80 wide. The gap of
                        // 100 exceeds 80, so with zero margins the hint sits at x 220, and y is
                        // the child height minus the hint height, bottom-aligning the two. The
                        // first child that accepts the hint wins.
                        if (width - child.measuredWidth > tipsView.measuredWidth) {
                            val lp = child.layoutParams as MarginLayoutParams
                            tipsOffset.x = width - tipsView.measuredWidth - lp.marginStart - lp.marginEnd
                            tipsOffset.y = child.measuredHeight - tipsView.measuredHeight
                            anchorView = child
                            break
                        }
                    } else if (child.fitTipsAt(tipsView, width, tipsOffset)) {
                        anchorView = child
                        break
                    }
                }
            }
        }

        // Without a host, a strip of tipsHeight is added below the stacked children to hold the
        // hint.
        if (anchorView == null && tipsView.visibility != GONE) {
            height += tipsHeight
        }

        height = when (heightMode) {
            MeasureSpec.EXACTLY -> {
                desiredHeight
            }
            MeasureSpec.AT_MOST -> {
                min(height, desiredHeight)
            }
            else -> {
                height
            }
        }

        setMeasuredDimension(width, height)
    }

    override fun onViewRemoved(child: View?) {
        super.onViewRemoved(child)
        // Clears the host reference so that layout never positions the hint against a removed
        // child.
        if (child == anchorView) {
            anchorView = null
        }
    }

    fun setFloatMessage(message: String?) {
        // Null hides the hint. Switching to or from GONE requests a new layout, which reruns host
        // selection.
        if (message == null) {
            tipsView.visibility = GONE
        } else {
            tipsView.text = message
            tipsView.visibility = VISIBLE
        }
    }

    fun setOnTipsClickListener(listener: OnClickListener) {
        tipsView.setOnClickListener(listener)
    }

}
