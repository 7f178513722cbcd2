package com.lanmerex.video

import network.NetworkUtils
import org.telegram.messenger.R

/**
 * "Playing on mobile data": shown on a mobile network while network tips are on; a tap opens the
 * Wi-Fi settings through the float view's listener.
 */
class NetWorkTipsView(floatView: VideoFloatView) : TextTipsView(floatView, R.string.VideoNetWorkTips) {

    init {
        setOnClickListener { floatView.floatClickListener?.onClickWifiConfig(it) }
    }

    override fun canShow(): Boolean = VideoFloatView.enableNetWorkTips && NetworkUtils.isMobileNetwork()
}

/** Builds the float view's network tip on first use. */
class NetWorkTipsViewFactory(private val floatView: VideoFloatView) : () -> NetWorkTipsView {
    override fun invoke() = NetWorkTipsView(floatView)
}
