package com.lanmerex.video

import android.view.Gravity
import android.widget.FrameLayout
import com.lanmerex.common.AutoSizeEtx
import org.telegram.messenger.R
import skin.support.widget.SkinCompatImageView

/** The small mute icon that stays at the top start after the mute pill fades; a tap unmutes. */
class PlayerMuteStationView(floatView: VideoFloatView) : SkinCompatImageView(floatView.context),
    VideoFloatView.TopMarginProvider {

    init {
        setImageResource(R.drawable.ic_lanmerex_mute)
        background = TextTipsView.pill()
        val padding = AutoSizeEtx.dp(6f)
        setPadding(padding, padding, padding, padding)
        setOnClickListener { floatView.cancelVoiceMute() }
        visibility = GONE
        val size = AutoSizeEtx.dp(32f)
        floatView.addView(this, FrameLayout.LayoutParams(size, size, Gravity.TOP or Gravity.START).apply { marginStart = AutoSizeEtx.dp(10f) })
    }

    override val topMargin: Int
        get() = AutoSizeEtx.dp(12f)
}

/** Builds the float view's mute station on first use. */
class PlayerMuteStationViewFactory(private val floatView: VideoFloatView) : () -> PlayerMuteStationView {
    override fun invoke() = PlayerMuteStationView(floatView)
}
