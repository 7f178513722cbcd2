package com.lanmerex.video

import org.telegram.messenger.R
import skin.support.widget.SkinCompatTextView

/** Builds the float view's centred "volume is 0" tip on first use. */
class VolumeTipsViewFactory(private val floatView: VideoFloatView) : () -> SkinCompatTextView {
    override fun invoke() = centreTips(floatView).apply { setText(R.string.VideoVolumeTips) }
}
