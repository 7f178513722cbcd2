/*
 * Builds a pull-to-refresh header with a centered icon and white text that fades and slides into
 * place as the user pulls. The refresh layout calls onMoving, which sets alpha and translation and
 * turns the icon with the drag percent. It also calls onStateChanged, which starts an endless spin
 * on release and stops it on finish. lastPercent is shared by the drag path and the animator, so
 * each path resets it before taking over, and window detach and attach pause and resume the spin.
 */
package com.lanmerex.video.refresh

import android.graphics.Color
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout

import com.scwang.smart.refresh.layout.simple.SimpleComponent
import com.lanmerex.common.AutoSizeEtx

import kotlin.math.pow

import com.scwang.smart.refresh.layout.api.RefreshComponent
import com.scwang.smart.refresh.layout.api.RefreshKernel
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshHeader
import com.scwang.smart.refresh.layout.constant.RefreshState
import com.scwang.smart.refresh.layout.constant.SpinnerStyle

import org.telegram.messenger.LocaleController
import org.telegram.messenger.R

import skin.support.widget.SkinCompatImageView
import skin.support.widget.SkinCompatSupportable
import skin.support.widget.SkinCompatTextView

class VideoRefreshHeader : SimpleComponent, RefreshHeader, SkinCompatSupportable {

    /**
     * Pull offset in pixels at which the header becomes fully opaque and stops sliding.
     */
    var extendMoveHeight = 100

    private val refreshIcon: SkinCompatImageView

    val contentView: SkinCompatTextView

    private var kernel: RefreshKernel? = null

    /**
     * The reveal fraction, 0 to 1, that onMoving writes into alpha.
     */
    fun currentExtendPercent(): Float {
        return alpha
    }

    private var extendMoveListener: ExtendMoveListener? = null
    fun interface ExtendMoveListener {
        fun extendMove(percent: Float)
    }

    fun getExtendMoveListener(): ExtendMoveListener? {
        return extendMoveListener
    }

    fun setExtendMoveListener(extendMoveListener: ExtendMoveListener?) {
        this.extendMoveListener = extendMoveListener
    }

    /**
     * Kotlin runs initializers in declaration order, so this block runs before refreshAnim and
     * lastPercent exist and must not use them.
     */
    init {
        mSpinnerStyle = SpinnerStyle.MatchLayout

        val headerLayout = LinearLayout(context).apply {
            orientation = LinearLayout.HORIZONTAL
        }

        val icon = SkinCompatImageView(context).apply {
            setImageResource(R.drawable.ic_video_refresh)
            scaleType = ImageView.ScaleType.FIT_CENTER
        }
        val iconSize = AutoSizeEtx.dp(20f)

        gravity = Gravity.CENTER_VERTICAL
        headerLayout.addView(icon, RelativeLayout.LayoutParams(
            iconSize,
            iconSize
        ))

        refreshIcon = icon

        contentView = SkinCompatTextView(context).apply {
            setTextSize(TypedValue.COMPLEX_UNIT_PX, AutoSizeEtx.dpf2(14f))
            setTextColor(Color.WHITE)
            text = LocaleController.getString("VideoRefreshContent", R.string.VideoRefreshContent)
        }
        val contentParam = RelativeLayout.LayoutParams(
            LayoutParams.WRAP_CONTENT,
            LayoutParams.WRAP_CONTENT
        ).apply {
            contentView.gravity = Gravity.CENTER_VERTICAL
            marginStart = AutoSizeEtx.dp(4f)
        }

        headerLayout.addView(contentView, contentParam)

        addView(headerLayout, RelativeLayout.LayoutParams(
            LayoutParams.WRAP_CONTENT,
            LayoutParams.WRAP_CONTENT
        ).apply {
            addRule(RelativeLayout.CENTER_HORIZONTAL)
            addRule(RelativeLayout.CENTER_VERTICAL)
        })

        // Starts invisible until onMoving raises alpha.
        alpha = 0f
    }

    override fun isSupportHorizontalDrag(): Boolean {
        return false
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    constructor(wrapped: View) : super(wrapped)

    constructor(wrappedView: View, style: RefreshComponent?) : super(wrappedView, style)

    /**
     * Each update adds the step since lastPercent times 360 degrees, so one 600 ms sweep is one
     * full turn. When a repeat wraps the value from near 1 back to 0, the step is close to -1, a
     * nearly full backward turn that lands where a small forward step would.
     */
    private val refreshAnim: ValueAnimator = ValueAnimator.ofFloat(0f, 1f).apply {
        interpolator = LinearInterpolator()
        duration = 600
        repeatCount = ValueAnimator.INFINITE
        addUpdateListener { animation ->
            val value = animation.animatedValue
            if (value is Float) {
                refreshIcon.rotation =
                    (refreshIcon.rotation + (value - lastPercent) * 360f) % 360f
                lastPercent = value
            }
        }
    }

    private var lastPercent: Float = 0f

    /**
     * Set on detach if the spin was running, so attaching again restarts it.
     */
    private var resumeAnimOnAttach = false

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (resumeAnimOnAttach) {
            resumeAnimOnAttach = false
            // Matches the restarted animator's first value of 0.
            lastPercent = 0f
            refreshAnim.start()
        }
    }

    override fun onDetachedFromWindow() {
        resumeAnimOnAttach = refreshAnim.isRunning
        refreshAnim.cancel()
        super.onDetachedFromWindow()
    }

    override fun onInitialized(kernel: RefreshKernel, initialHeight: Int, extendHeight: Int) {
        this.kernel = kernel
    }

    override fun onMoving(
        isDragging: Boolean, percent: Float, offset: Int, height: Int, maxDragHeight: Int
    ) {

        // With extendMoveHeight 100, offset 50 gives 0.5 and offset 150 gives 1, while negative
        // offsets clamp to 0.
        val keyAlpha =
            if (offset <= extendMoveHeight) offset.coerceAtLeast(0) * 1.0f / extendMoveHeight else 1f
        alpha = keyAlpha
        extendMoveListener?.extendMove(keyAlpha)
        // Lifts the header while partly revealed and reaches 0 once keyAlpha is 1. With height 200
        // and offset 50, 200 * -0.5 * 0.25^0.3 gives about -66 px.
        translationY = height * (keyAlpha - 1) * (offset * 1.0f / height).pow(0.3f)

        // -1 marks a finished refresh, and the first move afterwards adopts the current percent so
        // the icon does not jump.
        if (lastPercent == -1f) {
            lastPercent = percent
        }

        // While spinning, the animator owns rotation. Otherwise one unit of percent is a full
        // turn, and adding 360 keeps the result non-negative, so rotation 10 with a drop of 0.1
        // gives 334.
        if (refreshAnim.isRunning.not()) {
            refreshIcon.rotation = (refreshIcon.rotation + (percent - lastPercent) * 360f + 360f) % 360f
            lastPercent = percent
        }
    }


    override fun onStateChanged(
        refreshLayout: RefreshLayout, oldState: RefreshState, newState: RefreshState
    ) {
        when {
            newState == RefreshState.RefreshReleased -> {
                lastPercent = 0f
                refreshAnim.start()
            }

            newState == RefreshState.RefreshFinish -> {
                lastPercent = -1f
                // Cleared so a later attach does not restart the spin after the refresh has ended.
                resumeAnimOnAttach = false
                refreshAnim.cancel()
            }

            newState == RefreshState.None -> {
                // At rest the icon returns upright and the drag baseline restarts from 0.
                refreshIcon.rotation = 0f
                lastPercent = 0f
            }
        }
    }

    override fun applySkin() {
        contentView.applySkin()
        refreshIcon.applySkin()
    }
}
