package com.lanmerex.video

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.widget.FrameLayout
import com.lanmerex.common.AutoSizeEtx
import com.lanmerex.video.track.ShowTips
import com.lanmerex.video.track.TipsTrack
import skin.support.widget.SkinCompatTextView

/**
 * A one-line tip pill at the top of VideoFloatView that TipsTrack shows for getDelay() ms; hidden
 * until then.
 */
abstract class TextTipsView(val floatView: VideoFloatView, text: Int) : SkinCompatTextView(floatView.context), ShowTips,
    VideoFloatView.TopMarginProvider {

    init {
        setText(text)
        setTextColor(Color.WHITE)
        textSize = 13f
        setPadding(AutoSizeEtx.dp(12f), AutoSizeEtx.dp(6f), AutoSizeEtx.dp(12f), AutoSizeEtx.dp(6f))
        background = pill()
        visibility = GONE
        floatView.addView(this, FrameLayout.LayoutParams(WRAP, WRAP, Gravity.TOP or Gravity.CENTER_HORIZONTAL))
    }

    override val topMargin: Int
        get() = AutoSizeEtx.dp(12f)

    override fun getVersion(): Int = VERSION

    override fun canShow(): Boolean = true

    override fun onShown() {
        visibility = VISIBLE
    }

    override fun getDelay(): Long = 3000

    override fun onHide(type: Int) {
        visibility = GONE
    }

    override fun onAttach(track: TipsTrack) = Unit

    override fun onDetach(track: TipsTrack) = Unit

    companion object {
        /** The tips' version; TipsTrack drops tips of its disableVersion. */
        const val VERSION = 1

        const val WRAP = FrameLayout.LayoutParams.WRAP_CONTENT

        /** The tips' dark rounded background. */
        fun pill() = GradientDrawable().apply {
            setColor(0xCC000000.toInt())
            cornerRadius = AutoSizeEtx.dp(16f).toFloat()
        }
    }
}
