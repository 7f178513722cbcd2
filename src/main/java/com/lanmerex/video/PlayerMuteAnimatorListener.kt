package com.lanmerex.video

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

/**
 * The mute sequence's listener: plays the pill's icon while it runs; at its end (or cancel) stops
 * the icon, forgets the animator and lets TipsTrack move on from the pill.
 */
class PlayerMuteAnimatorListener(
    private val animOwner: VideoFloatView,
    private val iconOwner: VideoFloatView,
    private val tipsOwner: VideoFloatView
) : AnimatorListenerAdapter() {

    override fun onAnimationStart(animation: Animator) {
        iconOwner.playerMuteTipsIconView?.playAnimation()
    }

    override fun onAnimationEnd(animation: Animator) {
        iconOwner.playerMuteTipsIconView?.cancelAnimation()
        if (animOwner.videoPlayerAnim == animation) {
            animOwner.videoPlayerAnim = null
        }
        val shown = tipsOwner.tipsTrack.getShowTips()
        if (shown is PlayerMuteTipsView) {
            tipsOwner.tipsTrack.hide(shown)
        }
    }
}
