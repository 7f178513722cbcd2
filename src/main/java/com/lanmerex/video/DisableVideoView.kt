package com.lanmerex.video

import android.graphics.Color
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import com.lanmerex.common.AutoSizeEtx
import org.telegram.messenger.R
import skin.support.widget.SkinCompatFrameLayout

/**
 * Covers the video when videos are off on mobile data: play this one anyway, or open the feed
 * settings, through the float view's listener. Hidden until the float view shows it.
 */
class DisableVideoView(floatView: VideoFloatView) : SkinCompatFrameLayout(floatView.context) {

    init {
        setBackgroundColor(0x99000000.toInt())
        isClickable = true
        val column = LinearLayout(context)
        column.orientation = LinearLayout.VERTICAL
        column.gravity = Gravity.CENTER_HORIZONTAL
        column.addView(text(R.string.VideoDisableTips))
        column.addView(text(R.string.VideoDisablePlay).apply {
            background = TextTipsView.pill()
            setOnClickListener { floatView.floatClickListener?.onClickPlay(it) }
        })
        column.addView(text(R.string.VideoDisableSetting).apply {
            setOnClickListener { floatView.floatClickListener?.onClickPagerSetting(it) }
        })
        addView(column, FrameLayout.LayoutParams(TextTipsView.WRAP, TextTipsView.WRAP, Gravity.CENTER))
        visibility = GONE
        floatView.addView(this, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))
    }

    private fun text(res: Int) = TextView(context).apply {
        setText(res)
        setTextColor(Color.WHITE)
        val padding = AutoSizeEtx.dp(12f)
        setPadding(padding, padding / 2, padding, padding / 2)
    }
}

/** Builds the float view's disabled-video cover on first use. */
class DisableVideoViewFactory(private val floatView: VideoFloatView) : () -> DisableVideoView {
    override fun invoke() = DisableVideoView(floatView)
}
