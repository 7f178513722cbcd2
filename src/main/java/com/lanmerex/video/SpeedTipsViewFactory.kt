package com.lanmerex.video

import android.graphics.Color
import android.view.Gravity
import android.widget.FrameLayout
import com.lanmerex.common.AutoSizeEtx
import skin.support.widget.SkinCompatTextView

/** Builds the float view's centred speed tip (text set when shown) on first use. */
class SpeedTipsViewFactory(private val floatView: VideoFloatView) : () -> SkinCompatTextView {
    override fun invoke() = centreTips(floatView)
}

/** A hidden centred pill in the float view. */
internal fun centreTips(floatView: VideoFloatView) = SkinCompatTextView(floatView.context).apply {
    setTextColor(Color.WHITE)
    textSize = 14f
    setPadding(AutoSizeEtx.dp(16f), AutoSizeEtx.dp(8f), AutoSizeEtx.dp(16f), AutoSizeEtx.dp(8f))
    background = TextTipsView.pill()
    visibility = FrameLayout.GONE
    floatView.addView(this, FrameLayout.LayoutParams(TextTipsView.WRAP, TextTipsView.WRAP, Gravity.CENTER))
}
