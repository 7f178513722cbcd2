package com.lanmerex.explore.feed

import android.content.pm.ActivityInfo
import com.lanmerex.video.VideoSettingFragment
import com.lanmerex.video.player.TgPlayConfigProvider
import network.NetworkUtils
import videoplayer.PlayConfigProvider

/**
 * The feed item's answers to its player view: it plays on its own unless video is off on mobile
 * data, resumes where it was left, may be collected; leaving landscape turns the page upright.
 */
class FeedPlayerCallback(private val holder: FeedVideoViewHolder) : FeedPlayerView.PlayerCallback {

    private val playConfigProvider = TgPlayConfigProvider()

    override fun enableCollect(): Boolean = true

    override fun getPlayConfigProvider(): PlayConfigProvider = playConfigProvider

    override fun isAutoPlay(): Boolean = !(NetworkUtils.isMobile() && VideoSettingFragment.closeVideoInFlow())

    override fun isSeekToHistoryPos(): Boolean = true

    override fun onExitFullscreen() {
        holder.mDomainContext.baseFragment?.parentActivity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
    }

    /** The page keeps no play state of its own. */
    override fun onPlayStateChange(playing: Boolean) {
    }

    override fun onPlayerTapped() {
    }

    override fun setPlaying(isPlaying: Boolean) {
    }
}
