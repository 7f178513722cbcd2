/*
 * Lets a single child be pulled past its end during nested scrolling, shifting the content left
 * (positive scrollX) to reveal a curved bulge with an arrow at the right edge, then springing back
 * on release. The class is both nested-scroll parent and child: deltas from the inner scroller are
 * tallied until horizontal motion wins and reaches touch slop, after which leftover horizontal
 * scroll moves this container and everything else is forwarded to its own parent. scrollBy adds
 * resistance, scrollTo clamps to 0..maxScrollDistance, and every scroll or layout change re-shapes
 * the drawable. Crossing hapticThreshold vibrates once, and releasing after that posts
 * onDragReleased to the listener.
 */
package com.lanmerex.explore.view.drag

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.HapticFeedbackConstants
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator

import androidx.core.content.ContextCompat
import androidx.core.view.NestedScrollingChild
import androidx.core.view.NestedScrollingChildHelper
import androidx.core.view.NestedScrollingParent
import androidx.core.view.NestedScrollingParentHelper

import com.lanmerex.common.AutoSizeEtx

import org.telegram.messenger.web.R

import skin.support.widget.SkinCompatViewGroup

import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min
import kotlin.math.pow

class HorizontalDragContainer : SkinCompatViewGroup, NestedScrollingParent, NestedScrollingChild {
    /**
     * Called only when a gesture ends after the pull had crossed hapticThreshold, posted after the
     * stop event has been handled.
     */
    interface OnChildDragListener {
        fun onDragReleased(view: View)
    }

    /**
     * Sums of absolute deltas since onNestedScrollAccepted reset them; they only decide when
     * dragging starts and are ignored afterwards.
     */
    private var accumulatedDx = 0
    private var accumulatedDy = 0
    private var settleAnimator: ValueAnimator? = null
    var onChildDragListener: OnChildDragListener? = null
    /**
     * Set when horizontal totals beat vertical ones and reach touchSlop; cleared only in
     * onStopNestedScroll.
     */
    private var dragging = false

    /**
     * True once the vibration fired for the current crossing of hapticThreshold; dropping back
     * below clears it so a new crossing vibrates again, and a true value at stop fires the
     * listener.
     */
    private var hapticTriggered = false
    private val nestedScrollingParentHelper = NestedScrollingParentHelper(this)
    private val nestedScrollingChildHelper = NestedScrollingChildHelper(this)
    private var arrowDrawable: DragArrowDrawable? = null
    private val touchSlop: Int

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        arrowDrawable = DragArrowDrawable(context)
        touchSlop = ViewConfiguration.get(context).scaledTouchSlop
        // Lets invalidateSelf from setAlpha or setColorFilter reach this view.
        arrowDrawable?.callback = this
        isNestedScrollingEnabled = true
        // A ViewGroup skips onDraw by default, so without this the bulge would never be painted.
        setWillNotDraw(false)
    }

    /**
     * Reloads the icon and colour, then recomputes bounds because a new icon may have a different
     * intrinsic size.
     */
    override fun applySkin() {
        super.applySkin()
        arrowDrawable?.apply {
            reloadResources()
            updateForContainer(this@HorizontalDragContainer)
        }
        invalidate()
    }

    /**
     * The child-side methods below only delegate to the helper, which talks to this container's
     * own nested-scrolling parent.
     */
    override fun dispatchNestedFling(
        velocityX: Float,
        velocityY: Float,
        consumed: Boolean
    ): Boolean {
        return nestedScrollingChildHelper.dispatchNestedFling(velocityX, velocityY, consumed)
    }

    override fun dispatchNestedPreFling(velocityX: Float, velocityY: Float): Boolean {
        return nestedScrollingChildHelper.dispatchNestedPreFling(velocityX, velocityY)
    }

    override fun dispatchNestedPreScroll(
        dx: Int,
        dy: Int,
        consumed: IntArray?,
        offsetInWindow: IntArray?
    ): Boolean {
        return nestedScrollingChildHelper.dispatchNestedPreScroll(dx, dy, consumed, offsetInWindow)
    }

    override fun dispatchNestedScroll(
        dxConsumed: Int,
        dyConsumed: Int,
        dxUnconsumed: Int,
        dyUnconsumed: Int,
        offsetInWindow: IntArray?
    ): Boolean {
        return nestedScrollingChildHelper.dispatchNestedScroll(
            dxConsumed,
            dyConsumed,
            dxUnconsumed,
            dyUnconsumed,
            offsetInWindow
        )
    }


    override fun generateDefaultLayoutParams(): LayoutParams {
        return MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }


    override fun generateLayoutParams(attrs: AttributeSet): LayoutParams {
        return MarginLayoutParams(context, attrs)
    }


    override fun generateLayoutParams(p: ViewGroup.LayoutParams): LayoutParams {
        return MarginLayoutParams(p)
    }

    override fun getNestedScrollAxes(): Int {
        return nestedScrollingParentHelper.nestedScrollAxes
    }

    override fun hasNestedScrollingParent(): Boolean {
        return nestedScrollingChildHelper.hasNestedScrollingParent()
    }

    override fun isNestedScrollingEnabled(): Boolean {
        return nestedScrollingChildHelper.isNestedScrollingEnabled
    }

    /**
     * onDraw runs in scrolled coordinates, so the drawable's bounds, computed from width plus
     * scrollX, land on the visible right edge.
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        arrowDrawable?.draw(canvas)
    }

    override fun onLayout(
        changed: Boolean,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int
    ) {
        // Only the first child is laid out, pinned at padding plus start and top margins with no
        // gravity.
        if (childCount == 0) {
            return
        }
        val child = getChildAt(0)
        if (child.visibility == GONE) {
            return
        }
        val lp = child.layoutParams as MarginLayoutParams
        val childLeft = paddingLeft + lp.marginStart
        val childTop = paddingTop + lp.topMargin
        child.layout(
            childLeft,
            childTop,
            childLeft + child.measuredWidth,
            childTop + child.measuredHeight
        )

        // Width and height may have changed, so the bulge shape is rebuilt.
        arrowDrawable?.updateForContainer(this)
    }


    /**
     * Sizes the container from the one child's measured size plus padding, deferring to the
     * default when there is no visible child.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        if (childCount == 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
            return
        }

        val target = getChildAt(0)
        if (target.visibility == GONE) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
            return
        }

        measureChildWithMargins(target, widthMeasureSpec, 0, heightMeasureSpec, 0)
        setMeasuredDimension(
            resolveMeasuredSize(
                MeasureSpec.getMode(widthMeasureSpec),
                MeasureSpec.getSize(widthMeasureSpec),
                target.measuredWidth,
                paddingStart + paddingEnd
            ),
            resolveMeasuredSize(
                MeasureSpec.getMode(heightMeasureSpec),
                MeasureSpec.getSize(heightMeasureSpec),
                target.measuredHeight,
                paddingTop + paddingBottom
            )
        )
    }

    // Wraps the single child unless the spec is EXACTLY
    private fun resolveMeasuredSize(
        mode: Int,
        size: Int,
        childSize: Int,
        padding: Int
    ): Int {
        // Example with child 300 and padding 20: UNSPECIFIED gives 320, AT_MOST 500 gives 320,
        // AT_MOST 250 gives 250, and EXACTLY 500 gives 500.
        return when (mode) {
            MeasureSpec.UNSPECIFIED -> childSize + padding
            MeasureSpec.AT_MOST -> min(size, childSize + padding)
            else -> size
        }
    }

    override fun onNestedFling(
        target: View,
        velocityX: Float,
        velocityY: Float,
        consumed: Boolean
    ): Boolean {
        return dispatchNestedFling(velocityX, velocityY, consumed)
    }

    override fun onNestedPreFling(target: View, velocityX: Float, velocityY: Float): Boolean {
        return dispatchNestedPreFling(velocityX, velocityY)
    }

    override fun onNestedPreScroll(target: View, dx: Int, dy: Int, consumed: IntArray) {
        if (!dragging) {
            // Absolute values are summed so back-and-forth motion still counts; with dx 5, dy 2
            // per event and touchSlop 8, the second event gives 10 against 4 and starts the drag.
            accumulatedDx += abs(dx)
            accumulatedDy += abs(dy)
            if (accumulatedDx > accumulatedDy && accumulatedDx >= touchSlop) {
                dragging = true
                cancelSettleAnimation()
                // Stops ancestors from intercepting the touch once the horizontal drag is claimed.
                requestDisallowInterceptTouchEvent(true)
            }
        }
        // While pulled out and the finger moves back (dx negative), this container unscrolls
        // before the inner view gets the delta.
        if (dragging && scrollX > 0 && dx < 0) {
            val absDx = -dx
            // With scrollX 30 and dx -50, consumedPart is -30, scrolling back to 0; the remaining
            // -20 goes to the parent. Negative x skips the resistance in scrollBy.
            val consumedPart = -min(scrollX, absDx)
            scrollBy(consumedPart, 0)
            if (scrollX <= hapticThreshold && hapticTriggered) {
                hapticTriggered = false
            }
            consumed[0] = consumedPart
            val parentConsumed = IntArray(2)
            // Offers the unconsumed remainder to this view's own parent and adds what it took.
            dispatchNestedPreScroll(dx - consumed[0], dy, parentConsumed, null)
            consumed[0] += parentConsumed[0]
            consumed[1] = parentConsumed[1]
        } else {
            dispatchNestedPreScroll(dx, dy, consumed, null)
        }
    }

    override fun onNestedScroll(
        target: View,
        dxConsumed: Int,
        dyConsumed: Int,
        dxUnconsumed: Int,
        dyUnconsumed: Int
    ) {
        if (dragging) {
            if (dxUnconsumed != 0) {
                // Horizontal scroll the inner view could not use moves this container; positive
                // values pass through the resistance in scrollBy.
                scrollBy(dxUnconsumed, 0)
                if (scrollX > hapticThreshold) {
                    if (!hapticTriggered) {
                        hapticTriggered = true
                        // FLAG_IGNORE_GLOBAL_SETTING makes the vibration happen even when the
                        // system haptic setting is off.
                        performHapticFeedback(
                            HapticFeedbackConstants.LONG_PRESS,
                            HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING
                        )
                    }
                } else {
                    hapticTriggered = false
                }
            }
            // All horizontal distance is reported as consumed so the outer parent does not also
            // scroll sideways during the drag.
            dispatchNestedScroll(
                dxConsumed + dxUnconsumed,
                dyConsumed,
                0,
                dyUnconsumed,
                null
            )
        } else {
            dispatchNestedScroll(
                dxConsumed,
                dyConsumed,
                dxUnconsumed,
                dyUnconsumed,
                null
            )
        }
    }

    override fun onNestedScrollAccepted(child: View, target: View, axes: Int) {
        // Each new gesture starts its slop test from zero.
        accumulatedDx = 0
        accumulatedDy = 0
        nestedScrollingParentHelper.onNestedScrollAccepted(child, target, axes)
        // Starts a nested scroll upward with the same axes so deltas can be forwarded to the outer
        // parent.
        startNestedScroll(axes)
    }

    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        super.onScrollChanged(l, t, oldl, oldt)
        arrowDrawable?.updateForContainer(this)
    }

    override fun onStartNestedScroll(child: View, target: View, axes: Int): Boolean {
        // Any axis is accepted while enabled; horizontal intent is judged later in
        // onNestedPreScroll.
        return this.isEnabled
    }

    /**
     * Order matters: stop upstream, clear dragging, animate back, then notify via post so the
     * listener runs after this event returns while the settle animation is already under way.
     */
    override fun onStopNestedScroll(target: View) {
        nestedScrollingParentHelper.onStopNestedScroll(target)
        stopNestedScroll()
        dragging = false
        settleBack()
        if (hapticTriggered) {
            hapticTriggered = false

            onChildDragListener?.let {
                post { notifyDragListener(it, this) }
            }
        }
    }

    override fun onViewAdded(child: View) {
        super.onViewAdded(child)
        if (childCount > 1) {
            // Measure and layout handle only child 0, so a second child is rejected outright.
            throw IllegalStateException("must one child")
        }
    }


    // Rightward drag gets more resistance the closer it is to maxScrollDistance
    override fun scrollBy(x: Int, y: Int) {
        // The factor is 1 - (0.3 + 0.7 * (scrollX / max)^1.6). At scrollX 0 it is 0.7; at half of
        // max it is about 0.47, so x 10 becomes 4 after truncation; at max it is 0, so the pull
        // stops growing. Small x can truncate to 0.
        if (x > 0) {
            super.scrollBy((x * (1 - ((scrollX.toDouble() / maxScrollDistance).pow(1.6) * 0.7 + 0.3))).toInt(),
                y)
        } else {
            super.scrollBy(x, y)
        }
    }

    override fun scrollTo(x: Int, y: Int) {
        // View.scrollBy goes through this method, so every path keeps scrollX within
        // 0..maxScrollDistance.
        super.scrollTo(max(0, min(x, maxScrollDistance)), y)
    }

    override fun setNestedScrollingEnabled(enabled: Boolean) {
        nestedScrollingChildHelper.isNestedScrollingEnabled = enabled
    }

    override fun startNestedScroll(axes: Int): Boolean {
        return nestedScrollingChildHelper.startNestedScroll(axes)
    }

    override fun stopNestedScroll() {
        nestedScrollingChildHelper.stopNestedScroll()
    }

    private fun settleBack() {
        // Already at rest, so no animation is started.
        if (scrollX == 0) return
        // A previous settle animation is dropped so two animators never fight over scrollX.
        cancelSettleAnimation()
        // Animates from the current offset to 0 over 200 ms, slowing as it nears 0.
        val animator = ValueAnimator.ofInt(scrollX, 0)
        animator.addUpdateListener { animation -> onSettleAnimationUpdate(this, animation) }
        animator.interpolator = DecelerateInterpolator()
        animator.duration = 200
        animator.start()
        settleAnimator = animator
    }

    private fun notifyDragListener(listener: OnChildDragListener, container: HorizontalDragContainer) {
        listener.onDragReleased(container)
    }

    /**
     * Cancels only a running animator, but always clears the reference.
     */
    private fun cancelSettleAnimation() {
        settleAnimator?.let {
            if (it.isRunning) {
                it.cancel()
            }
            settleAnimator = null
        }
    }


    /**
     * Each animation frame writes the value straight to scrollX through the clamping scrollTo.
     */
    private fun onSettleAnimationUpdate(container: HorizontalDragContainer, animation: ValueAnimator) {
        (animation.animatedValue as? Int)?.let { value ->
            container.scrollTo(max(0, value), 0)
        }
    }

    companion object {
        /**
         * Upper bound for scrollX; the drawable also reports it as its intrinsic width.
         */
        val maxScrollDistance = AutoSizeEtx.dp(24F)
        /**
         * Slightly below maxScrollDistance so it stays reachable despite the growing resistance.
         */
        private val hapticThreshold = AutoSizeEtx.dp(20F)
    }

    /**
     * Paints a filled curved bulge from the container's right edge with an arrow icon inside,
     * sized from the current scroll offset.
     */
    class DragArrowDrawable(private val context: Context) : Drawable() {
        private val path = Path()
        private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        private var arrowIcon: Drawable? = null
        /**
         * The bulge width is scrollX times this; scrollX 20 gives 55 px, wider than the revealed
         * gap.
         */
        private val stretchFactor = 2.75F
        private val arrowPositionRatio = 0.55F

        init {
            reloadResources()
        }

        fun updateForContainer(view: HorizontalDragContainer) {
            val extra = if (view.scrollX > 0) {
                (view.scrollX * stretchFactor).toInt()
            } else 0
            val right = view.width + view.scrollX
            val left = right - extra
            // The bulge is at most 100 dp tall, anchored to the top.
            val maxHeight = min(view.height, AutoSizeEtx.dp(100F))
            setBounds(left, 0, right, maxHeight)
            val bounds = bounds
            path.reset()
            // A quadratic curve from top-right to bottom-right with its control point at
            // left-middle peaks halfway to the control, so a 55 px wide box shows a tip about 27
            // px from the right edge.
            path.moveTo(bounds.right.toFloat(), bounds.top.toFloat())
            path.quadTo(
                bounds.left.toFloat(),
                (bounds.top + bounds.height() / 2).toFloat(),
                bounds.right.toFloat(),
                bounds.bottom.toFloat()
            )
            path.close()

            // The arrow sits at 55% of the box width plus 6 dp, centred vertically at its
            // intrinsic size.
            arrowIcon?.let { drawable ->
                val arrowLeft = (bounds.left + bounds.width() * arrowPositionRatio).toInt() + AutoSizeEtx.dp(6F)
                val arrowTop = bounds.top + (bounds.height() - drawable.intrinsicHeight) / 2
                drawable.setBounds(
                    arrowLeft,
                    arrowTop,
                    arrowLeft + drawable.intrinsicWidth,
                    arrowTop + drawable.intrinsicHeight
                )
            }
        }

        /**
         * Called at construction and again on skin changes so colour and icon follow the current
         * theme.
         */
        fun reloadResources() {
            arrowIcon = ContextCompat.getDrawable(context, R.drawable.ic_lanmerex_drag_arrow)
            paint.color = ContextCompat.getColor(context, R.color.groupcreate_spanBackground)
        }

        override fun draw(canvas: Canvas) {
            canvas.drawPath(path, paint)
            arrowIcon?.draw(canvas)
        }

        override fun getIntrinsicWidth(): Int {
            return maxScrollDistance
        }

        /**
         * The bulge covers only part of its bounds, so it is reported as translucent.
         */
        override fun getOpacity(): Int {
            return PixelFormat.TRANSLUCENT
        }

        override fun setAlpha(alpha: Int) {
            paint.alpha = alpha
            invalidateSelf()
        }

        override fun setColorFilter(colorFilter: ColorFilter?) {
            paint.colorFilter = colorFilter
            invalidateSelf()
        }
    }

}
