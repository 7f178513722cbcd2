package videoplayer

import android.net.Uri

/**
 * Stand-in for the feed player library's snapshot of a player: source, position and duration in
 * ms, and whether it plays.
 */
class PlaybackInfo(private val uri: Uri?, private val position: Int, private val duration: Int, private val playing: Boolean) {

    fun duration(): Int = duration

    fun isPlaying(): Boolean = playing

    fun position(): Int = position

    fun uri(): Uri? = uri
}
