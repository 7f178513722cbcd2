package videoplayer

import android.content.Context
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Stand-in for the feed player library's player, a device and renderer: it keeps its state
 * (source, position, duration, speed, mute, volume, loop, playing) and a render view that moves
 * between containers, and decodes nothing.
 */
class VideoPlayer(context: Context) {

    private val listeners = CopyOnWriteArrayList<PlayListener>()
    private val renderView = View(context)
    private var duration = 0
    private var looping = false
    private var mute = false
    private var playing = false
    private var position = 0
    private var speed = 1f
    private var uri: Uri? = null
    private var volume = 1f

    fun addListener(listener: PlayListener) {
        listeners.addIfAbsent(listener)
    }

    /** Moves the render view into container, or takes it out with null. */
    fun addToContainer(container: ViewGroup?) {
        (renderView.parent as? ViewGroup)?.removeView(renderView)
        container?.addView(renderView, ViewGroup.LayoutParams(-1, -1))
    }

    fun getContainer(): ViewGroup? = renderView.parent as? ViewGroup

    fun getSpeed(): Float = speed

    fun getVolume(): Float = volume

    fun isLooping(): Boolean = looping

    fun isMute(): Boolean = mute

    fun pause() {
        setPlaying(false)
    }

    fun playbackInfo(): PlaybackInfo = PlaybackInfo(uri, position, duration, playing)

    fun release() {
        setPlaying(false)
        addToContainer(null)
        uri = null
        position = 0
        duration = 0
    }

    fun removeListener(listener: PlayListener) {
        listeners.remove(listener)
    }

    /** Seeks to a fraction (0 to 1) of the duration. */
    fun seekTo(fraction: Float) {
        position = (duration * fraction.coerceIn(0f, 1f)).toInt()
    }

    fun seekToMs(ms: Long) {
        position = ms.coerceIn(0, duration.toLong()).toInt()
    }

    fun setLooping(looping: Boolean) {
        this.looping = looping
    }

    fun setMute(mute: Boolean) {
        this.mute = mute
    }

    private fun setPlaying(playing: Boolean) {
        if (this.playing == playing) {
            return
        }
        this.playing = playing
        listeners.forEach { it.onPlayStateChanged(playing) }
    }

    /** A new source starts stopped at 0. */
    fun setSource(uri: Uri?, durationMs: Int) {
        setPlaying(false)
        this.uri = uri
        duration = durationMs
        position = 0
    }

    fun setSpeed(speed: Float) {
        this.speed = speed
    }

    fun setVolume(volume: Float) {
        this.volume = volume
    }

    /** Plays only with a source. */
    fun start() {
        setPlaying(uri != null)
    }
}
