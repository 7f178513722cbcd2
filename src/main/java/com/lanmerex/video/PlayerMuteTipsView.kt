package com.lanmerex.video

import android.graphics.Color
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.LinearLayout
import com.airbnb.lottie.LottieAnimationView
import com.lanmerex.animator.AnimatorTextView
import com.lanmerex.common.AutoSizeEtx
import com.lanmerex.video.track.ShowTips
import com.lanmerex.video.track.TipsTrack
import org.telegram.messenger.R
import skin.support.widget.SkinCompatLinearLayout

/**
 * The player's "muted" pill at the top start: icon plus a label the float view widens in. Shown
 * through TipsTrack while muted, it runs the float view's mute sequence; a tap unmutes.
 */
class PlayerMuteTipsView(private val floatView: VideoFloatView) : SkinCompatLinearLayout(floatView.context), ShowTips,
    VideoFloatView.TopMarginProvider {

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        background = TextTipsView.pill()
        val padding = AutoSizeEtx.dp(8f)
        setPadding(padding, padding / 2, padding, padding / 2)
        val icon = LottieAnimationView(context)
        icon.setImageResource(R.drawable.ic_lanmerex_mute)
        addView(icon, LinearLayout.LayoutParams(AutoSizeEtx.dp(20f), AutoSizeEtx.dp(20f)))
        val content = AnimatorTextView(context)
        content.setText(R.string.VideoPlayerMuteTips)
        content.setTextColor(Color.WHITE)
        content.setSingleLine()
        addView(content, LinearLayout.LayoutParams(TextTipsView.WRAP, TextTipsView.WRAP))
        floatView.playerMuteTipsIconView = icon
        floatView.playerMuteTipsContentView = content
        setOnClickListener { floatView.cancelVoiceMute() }
        visibility = GONE
        floatView.addView(this, FrameLayout.LayoutParams(TextTipsView.WRAP, TextTipsView.WRAP, Gravity.TOP or Gravity.START))
    }

    /** The start margin in px. */
    var realMargin: Int
        get() = (layoutParams as FrameLayout.LayoutParams).marginStart
        set(value) {
            (layoutParams as FrameLayout.LayoutParams).marginStart = value
            requestLayout()
        }

    /** realMargin for ObjectAnimator. */
    fun setRealMarginForAnim(value: Int) {
        realMargin = value
    }

    override val topMargin: Int
        get() = AutoSizeEtx.dp(12f)

    override fun getVersion(): Int = TextTipsView.VERSION

    override fun canShow(): Boolean = VideoConfigProvider.instance.mute()

    override fun onShown() {
        floatView.checkCancelMuteBtInner()
    }

    /** Until the sequence has faded the pill out (30.4 s). */
    override fun getDelay(): Long = 30400

    override fun onHide(type: Int) = Unit

    override fun onAttach(track: TipsTrack) = Unit

    override fun onDetach(track: TipsTrack) = Unit
}

/** Builds the float view's mute pill on first use. */
class PlayerMuteTipsViewFactory(private val floatView: VideoFloatView) : () -> PlayerMuteTipsView {
    override fun invoke() = PlayerMuteTipsView(floatView)
}
