package com.lanmerex.explore.feed

import com.lanmerex.video.player.FeedVideoManager
import org.telegram.messenger.MessageObject
import videoplayer.PlayerConfig

/**
 * Drives the account's feed player (FeedVideoManager) for one player view: prepares the view's
 * message into it, plays, pauses, seeks and stops it, and lets the view hear its play state.
 */
class PlayerController(private val view: TranslateRequestBlock) {

    private val manager: FeedVideoManager
        get() = FeedVideoManager.currentAccountInstance.also {
            // The feed player and its pre-render players are built once per account.
            if (initialized.add(it)) {
                it.init()
            }
        }

    fun getCurrentPosition(): Int = manager.getCurrentPosition()

    fun getDuration(): Int = manager.getDuration()

    fun isPlaying(): Boolean = manager.isPlaying()

    fun pause() = manager.pause()

    fun play() {
        manager.addPlayListener(view)
        manager.start()
    }

    /** The view hears the player from now on; a landscape video is reported with its size. */
    fun prepare(config: PlayerConfig) {
        manager.prepareVideo(config, view, config.autoPlay)
        view.feedVideoPresenter.setPlayConfig(config)
        manager.getVideoSize()?.let { view.onVideoSizeChanged(it.width() > it.height(), it) }
        view.refreshControls()
    }

    /** The view stops hearing the player; the player keeps its source. */
    fun release() = manager.removePlayListener(view)

    /** Seeks to a fraction (0 to 1) of the video. */
    fun seekTo(progress: Float) = manager.seekTo(progress)

    /** Pauses and keeps the position, so the video resumes there next time. */
    fun stop() {
        manager.pause()
        (view.messageObject as MessageObject?)?.let { manager.savePlayPos(it, manager.getCurrentPosition().toLong()) }
    }

    fun togglePlay() = if (isPlaying()) pause() else play()

    companion object {
        private val initialized = HashSet<FeedVideoManager>()
    }
}
