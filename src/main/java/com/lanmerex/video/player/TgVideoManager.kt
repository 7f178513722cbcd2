package com.lanmerex.video.player

import android.net.Uri
import android.view.ViewGroup
import org.telegram.messenger.ApplicationLoader
import org.telegram.messenger.FileLoader
import org.telegram.messenger.MessageObject
import org.telegram.tgnet.TLRPC
import videoplayer.PlayListener
import videoplayer.PlayerConfig
import videoplayer.VideoPlayer
import videoplayer.VideoSize

/**
 * One feed player: prepares a message's source into it with the config's loop, mute, seek and
 * container, and preloads or cancels message files through the account's FileLoader.
 */
class TgVideoManager {

    private var player: VideoPlayer? = null

    private var videoSize: VideoSize? = null

    fun addPlayListener(listener: PlayListener) {
        player?.addListener(listener)
    }

    /** Starts loading a message's document; other objects are not files. */
    fun cache(video: Any) {
        val msg = video as? MessageObject ?: return
        val document = msg.document ?: return
        FileLoader.getInstance(msg.currentAccount).loadFile(document, msg, FileLoader.PRIORITY_LOW, 0)
    }

    fun getContainer(): ViewGroup? = player?.getContainer()

    fun getPlayer(): VideoPlayer? = player

    fun getVideoSize(): VideoSize? = videoSize

    fun init() {
        if (player == null) {
            player = VideoPlayer(ApplicationLoader.applicationContext)
        }
    }

    /**
     * The source, duration and size come from the config and its message; playback starts only
     * when autoPlay is set.
     */
    fun prepare(config: PlayerConfig, autoPlay: Boolean) {
        val player = player ?: return
        val msg = config.messageObject() as? MessageObject
        player.setSource(config.source?.let { Uri.parse(it) }, ((msg?.duration ?: 0.0) * 1000).toInt())
        videoSize = msg?.document?.attributes?.firstOrNull { it is TLRPC.TL_documentAttributeVideo }?.let { VideoSize(it.w, it.h) }
        player.setLooping(config.loop)
        player.setMute(config.mute)
        player.seekToMs(config.seekPos)
        config.container?.let { player.addToContainer(it) }
        if (autoPlay) {
            player.start()
        }
    }

    fun release() {
        player?.release()
        player = null
        videoSize = null
    }

    fun removePlayListener(listener: PlayListener) {
        player?.removeListener(listener)
    }

    /** A prepared player starts once auto-play is turned on. */
    fun setAutoPlay(autoPlay: Boolean) {
        if (autoPlay) {
            player?.start()
        }
    }

    fun setLooper(looper: Boolean) {
        player?.setLooping(looper)
    }

    fun stopCache(video: Any) {
        val msg = video as? MessageObject ?: return
        val document = msg.document ?: return
        FileLoader.getInstance(msg.currentAccount).cancelLoadFile(document)
    }
}
