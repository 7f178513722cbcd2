package com.lanmerex.video

import org.telegram.messenger.R

/** "Sound is off, tap to turn on": shown while videos are muted; a tap hides it and unmutes. */
class MuteTipsView(floatView: VideoFloatView) : TextTipsView(floatView, R.string.VideoMuteTips) {

    init {
        setOnClickListener {
            floatView.hideMuteTips()
            floatView.cancelVoiceMute()
        }
    }

    override fun canShow(): Boolean = VideoConfigProvider.instance.mute()
}

/** Builds the float view's mute tip on first use. */
class MuteTipsViewFactory(private val floatView: VideoFloatView) : () -> MuteTipsView {
    override fun invoke() = MuteTipsView(floatView)
}
