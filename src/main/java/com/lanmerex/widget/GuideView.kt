/*
 * Shows a temporary tip bubble that points at an anchor view. showGuide stores a weak reference to
 * the anchor, the text and a GuideConfig, then posts showRunnable. showRunnable records the
 * anchor's screen position and size, makes the internal TextView visible and schedules
 * goneRunnable after the configured duration. onLayout turns that recorded position into clamped
 * bounds for a rounded translucent background, an arrow and the text, and onDraw paints the arrow
 * and the background beneath the text child. The text view's visibility is the shared showing flag
 * that onMeasure, onLayout, onDraw and isShowing all test.
 */
package com.lanmerex.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.lanmerex.common.AutoSizeEtx
import java.lang.ref.WeakReference
import org.telegram.messenger.AndroidUtilities
import org.telegram.messenger.R

class GuideView : ViewGroup, View.OnLayoutChangeListener {

    /**
     * Weak, so a guide never keeps the anchor alive; once the anchor is collected, showRunnable
     * hides the guide instead of showing it.
     */
    private var arch: WeakReference<View>? = null
    private var archContent: CharSequence? = null
    /**
     * Corner radius in pixels, used for the background corners and also as the inset that keeps
     * the arrow clear of those rounded corners in onLayout.
     */
    private var radii = AutoSizeEtx.dpf2(8f)
    private var guideConfig = DEFAULT_CONFIG
    private val locationTemp = IntArray(2)
    private val locationMy = IntArray(2)
    /**
     * Anchor geometry captured once in showRunnable: indices 0 and 1 hold the screen x and y from
     * getLocationOnScreen, and 2 and 3 hold the measured width and height. It is not refreshed
     * later, because an anchor layout change ends the guide instead.
     */
    private val locationArch = IntArray(4)
    /**
     * Last layout bounds of this view. A left edge of Int.MIN_VALUE marks that none are recorded
     * yet, so the first onLayout always reads this view's screen position into locationMy.
     */
    private val locationBound = Rect(Int.MIN_VALUE, 0, 0, 0)
    private val arrowDrawable = ContextCompat.getDrawable(context, R.drawable.arrow_guide)
    private val bgDrawable = GradientDrawable().apply {
        // Eight values give an x and a y radius for each of the four corners, all set to the same
        // radius.
        var radii = FloatArray(8)
        for (i in radii.indices) {
            radii[i] = this@GuideView.radii
        }
        setCornerRadii(radii)
        setColor(Color.parseColor("#99000000"))
    }
    // Only the internal text view may be added as a child.
    private var enableAddView = false
    /**
     * Added through the guarded addView by raising enableAddView only around the call, and started
     * GONE, so a fresh view shows nothing until showRunnable runs.
     */
    private val textView = TextView(context).apply {
        layoutParams = LayoutParams(
            LayoutParams.WRAP_CONTENT,
            LayoutParams.WRAP_CONTENT
        )
        setTextSize(TypedValue.COMPLEX_UNIT_PX, AutoSizeEtx.dpf2(12f))
        setTextColor(Color.WHITE)
        enableAddView = true
        addView(this)
        visibility = GONE
        enableAddView = false
    }
    /**
     * Ends the guide: it notifies the callback first, then hides the text, which makes isShowing
     * false and turns onMeasure's child pass, onLayout and onDraw into no-ops, then unregisters
     * from the anchor. It runs on timeout, from hideGuide, after an anchor layout change and when
     * the anchor is gone.
     */
    private val goneRunnable = Runnable {
        guideCallback?.onGuideEnd()
        textView.visibility = GONE
        archContent = null
        arch?.get()?.removeOnLayoutChangeListener(this)
        arch = null
    }
    /**
     * The anchor's position is read only here, so onLayout places the bubble where the anchor was
     * at this moment. Registering the layout listener here means any later move or resize of the
     * anchor ends the guide.
     */
    private val showRunnable = Runnable {
        val arch = arch?.get()
        if (arch == null) {
            if (isShowing()) {
                goneRunnable.run()
            }
            return@Runnable
        }
        textView.text = archContent
        textView.setMaxWidth(guideConfig.maxTextWidthPx)
        textView.visibility = VISIBLE
        arch.getLocationOnScreen(locationArch)
        locationArch[2] = arch.measuredWidth
        locationArch[3] = arch.measuredHeight
        arch.addOnLayoutChangeListener(this)
        // Auto-hide timer; showGuide removes pending timers, so a replaced guide's timer cannot
        // end the new one.
        postDelayed(goneRunnable, guideConfig.duration)
        guideCallback?.onGuideStart()
    }
    /**
     * A separate Runnable instance, so it can be posted and cancelled independently of the timer;
     * it simply ends the guide.
     */
    private val archLayoutCheckRunnable = Runnable {
        goneRunnable.run()
    }
    var guideCallback: OnGuideCallback? = null

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
        // ViewGroup skips onDraw by default, and the arrow and background are drawn there rather
        // than by a child.
        setWillNotDraw(false)
    }

    /**
     * Like every overload below, this silently drops the call, with no exception, while
     * enableAddView is false.
     */
    override fun addView(child: View?) {
        if (!enableAddView) {
            return
        }
        super.addView(child)
    }

    override fun addView(child: View?, index: Int) {
        if (!enableAddView) {
            return
        }
        super.addView(child, index)
    }

    override fun addView(
        child: View?,
        width: Int,
        height: Int
    ) {
        if (!enableAddView) {
            return
        }
        super.addView(child, width, height)
    }

    override fun addView(child: View?, index: Int, params: LayoutParams?) {
        if (!enableAddView) {
            return
        }
        super.addView(child, index, params)
    }

    override fun addView(child: View?, params: LayoutParams?) {
        if (!enableAddView) {
            return
        }
        super.addView(child, params)
    }

    /**
     * Cancels any pending show and timeout, then ends at once; onGuideEnd is reported even when
     * nothing was showing.
     */
    fun hideGuide() {
        removeCallbacks(showRunnable)
        removeCallbacks(goneRunnable)
        goneRunnable.run()
    }

    fun isShowing(): Boolean {
        return textView.visibility != GONE
    }

    /**
     * The arrow is drawn first and then the background; the text child is drawn after onDraw, so
     * it sits on top of both. For toTop the arrow sits below the box, so it is turned 180 degrees
     * about its own centre.
     */
    override fun onDraw(canvas: Canvas) {
        if (textView.visibility == GONE) {
            return
        }
        arrowDrawable?.let {
            if (guideConfig.toTop) {
                canvas.save()
                val bounds = it.bounds
                canvas.rotate(
                    180f,
                    bounds.centerX().toFloat(),
                    bounds.centerY().toFloat()
                )
                it.draw(canvas)
                canvas.restore()
            } else {
                it.draw(canvas)
            }
        }
        bgDrawable.draw(canvas)
    }

    override fun onLayout(h: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        if (textView.visibility == GONE) {
            return
        }
        // This view's screen position is re-read only when its bounds change, so repeated layouts
        // with the same bounds skip getLocationOnScreen.
        if (locationBound.left == Int.MIN_VALUE
            || locationBound.left != left
            || locationBound.top != top
            || locationBound.right != right
            || locationBound.bottom != bottom
        ) {
            locationBound[left, top, right] = bottom
            getLocationOnScreen(locationMy)
        }
        // Anchor position converted into this view's coordinates.
        val locationArchRelLeft = locationArch[0] - locationMy[0]
        val locationArchRelTop = locationArch[1] - locationMy[1]
        val arrowDrawableIntrinsicHeight = arrowDrawable?.intrinsicHeight ?: 0

        val cx = locationArchRelLeft + locationArch[2] / 2

        // The box is centred on the anchor centre cx and spans the text width plus horizontal
        // padding. Example: an anchor at relative x 100 with width 60 gives cx 130; with text
        // width 100 and 12 px padding on each side, the box spans 68 to 192.
        var txtLeft = cx - textView.measuredWidth / 2 - guideConfig.paddingStart
        var txtRight = cx + textView.measuredWidth / 2 + guideConfig.paddingEnd
        var txtTop: Int
        var txtBottom: Int
        // toTop puts the box above the anchor with one arrow height of room between them;
        // otherwise the box goes below. Example: anchor top 200, height 40 and arrow height 10
        // give a box top of 250.
        if (guideConfig.toTop) {
            txtBottom = locationArchRelTop - arrowDrawableIntrinsicHeight
            txtTop =
                txtBottom - textView.measuredHeight - guideConfig.paddingTop - guideConfig.paddingBottom
        } else {
            txtTop = locationArchRelTop + locationArch[3] + arrowDrawableIntrinsicHeight
            txtBottom =
                txtTop + textView.measuredHeight + guideConfig.paddingTop + guideConfig.paddingBottom
        }
        // Shifts the box left and keeps its width: with a measured width of 180, the span 68..192
        // becomes 56..180.
        if (txtRight > measuredWidth) {
            val dx: Int = txtRight - measuredWidth
            txtRight = measuredWidth
            txtLeft -= dx
        }
        // rightMargin moves the whole box left after the right-edge fit.
        if (guideConfig.rightMargin > 0) {
            txtRight -= guideConfig.rightMargin
            txtLeft -= guideConfig.rightMargin
        }
        // The left clamp runs last, so a box wider than this view stays pinned at 0 and overflows
        // on the right.
        if (txtLeft < 0) {
            txtRight += -txtLeft
            txtLeft = 0
        }

        // The same fit is applied vertically; the top clamp runs last and wins.
        if (txtBottom > measuredHeight) {
            val dy: Int = txtBottom - measuredHeight
            txtBottom = measuredHeight
            txtTop -= dy
        }
        if (txtTop < 0) {
            txtBottom += -txtTop
            txtTop = 0
        }

        // The arrow is kept only if the clamped box still leaves at least one arrow height of gap
        // to the anchor and the arrow's span lies inside the box minus the corner radius.
        // Otherwise its bounds are emptied so it draws nothing, and the box slides back toward the
        // anchor by the gap, capped so it stays inside this view.
        if (guideConfig.toTop) {
            arrowDrawable?.let { drawable ->
                val dy = locationArchRelTop - txtBottom
                if (dy < drawable.intrinsicHeight
                    || cx - drawable.intrinsicWidth / 2 < txtLeft + radii
                    || cx + drawable.intrinsicWidth / 2 > txtRight - radii
                ) {
                    drawable.setBounds(0, 0, 0, 0)
                    if (dy > 0) {
                        val h = Math.min(dy, measuredHeight - txtBottom)
                        txtTop += h
                        txtBottom += h
                    }
                    return@let
                }
                drawable.setBounds(
                    cx - drawable.intrinsicWidth / 2,
                    txtBottom,
                    cx + drawable.intrinsicWidth / 2,
                    txtBottom + drawable.intrinsicHeight
                )
            }
        } else {
            arrowDrawable?.let { drawable ->
                val dy: Int = txtTop - locationArchRelTop
                if (dy - locationArch[3] < drawable.intrinsicHeight
                    || cx - drawable.intrinsicWidth / 2 < txtLeft + radii
                    || cx + drawable.intrinsicWidth / 2 > txtRight - radii
                ) {
                    drawable.setBounds(0, 0, 0, 0)
                    // Gap between the anchor bottom and the box top; the upward move is capped at
                    // txtTop, so the box top never goes above 0.
                    val h: Int = dy - locationArch[3]
                    if (h > 0) {
                        val h1 = Math.min(h, txtTop)
                        txtTop -= h1
                        txtBottom -= h1
                    }

                    return@let
                }
                drawable.setBounds(
                    cx - drawable.intrinsicWidth / 2,
                    txtTop - drawable.intrinsicHeight,
                    cx + drawable.intrinsicWidth / 2,
                    txtTop
                )
            }
        }
        // The text is laid out inside the box minus padding, so its final size follows the box
        // even after clamping.
        bgDrawable.setBounds(txtLeft, txtTop, txtRight, txtBottom)
        textView.layout(
            txtLeft + guideConfig.paddingStart,
            txtTop + guideConfig.paddingTop,
            txtRight - guideConfig.paddingEnd,
            txtBottom - guideConfig.paddingBottom
        )
    }

    override fun onLayoutChange(
        v: View?,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int
    ) {
        // Only the current anchor ends the guide, and it does so through post, so the hide happens
        // outside this layout pass. Callbacks from any other view, such as a previous anchor, just
        // unregister this listener.
        if (!isShowing()) {
            return
        }
        if (v == arch?.get()) {
            post(archLayoutCheckRunnable)
        } else {
            v?.removeOnLayoutChangeListener(this)
        }
    }

    /**
     * An UNSPECIFIED axis falls back to the display size. The text is measured against the
     * parent's specs and its own max width, and onLayout reads its measured size.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        var measureWidth = MeasureSpec.getSize(widthMeasureSpec)
        val modeWidth = MeasureSpec.getMode(widthMeasureSpec)
        var measureHeight = MeasureSpec.getSize(heightMeasureSpec)
        val modeHeight = MeasureSpec.getMode(heightMeasureSpec)
        if (modeWidth == MeasureSpec.UNSPECIFIED) {
            measureWidth = AndroidUtilities.displaySize.x
        }
        if (modeHeight == MeasureSpec.UNSPECIFIED) {
            measureHeight = AndroidUtilities.displaySize.y
        }
        if (textView.visibility != GONE) {
            measureChild(textView, widthMeasureSpec, heightMeasureSpec)
        }
        setMeasuredDimension(measureWidth, measureHeight)
    }

    fun showGuide(arch: View, content: String) {
        showGuide(arch, content, null)
    }

    /**
     * A guide already showing is replaced without an onGuideEnd call for it, and showRunnable
     * reports onGuideStart again. Until this view has a size the show waits 300 ms; otherwise it
     * is posted, so onLayout has real bounds to clamp against.
     */
    fun showGuide(arch: View, content: String, config: GuideConfig?) {
        if (isShowing()) {
            removeCallbacks(goneRunnable)
        }
        this.arch?.get()?.removeOnLayoutChangeListener(this)
        this.arch = WeakReference<View>(arch)
        archContent = content
        this.guideConfig = config ?: DEFAULT_CONFIG
        removeCallbacks(showRunnable)
        removeCallbacks(goneRunnable)
        removeCallbacks(archLayoutCheckRunnable)
        if (measuredWidth == 0 || measuredHeight == 0) {
            postDelayed(showRunnable, 300)
        } else {
            post(showRunnable)
        }
    }

    /**
     * Does not reposition the guide: it posts the same runnable as an anchor layout change, which
     * ends the guide.
     */
    fun updateGuidePos() {
        if (isShowing()) {
            post(archLayoutCheckRunnable)
        }
    }

    /**
     * onGuideStart fires at the end of showRunnable, after the timer is set; onGuideEnd fires from
     * goneRunnable before its state is cleared.
     */
    interface OnGuideCallback {
        fun onGuideStart()

        fun onGuideEnd()
    }

    /**
     * The paddings are pixels around the text inside the box, duration is the number of
     * milliseconds until auto-hide, maxTextWidthPx caps the text width, and rightMargin shifts the
     * box left.
     */
    data class GuideConfig(
        val toTop: Boolean = false,
        val paddingStart: Int = AutoSizeEtx.dp(12f),
        val paddingTop: Int = AutoSizeEtx.dp(12f),
        val paddingEnd: Int = AutoSizeEtx.dp(12f),
        val paddingBottom: Int = AutoSizeEtx.dp(12f),
        val duration: Long = 4000,
        val maxTextWidthPx: Int = AutoSizeEtx.dp(145f),
        val rightMargin: Int = 0
    )

    companion object {
        /**
         * Shared instance used whenever showGuide receives a null config.
         */
        private val DEFAULT_CONFIG = GuideConfig()
    }
}
