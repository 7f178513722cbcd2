package videoplayer

import android.view.ViewGroup

/**
 * Stand-in for the feed player library's play request: source, container, start state and the
 * message it plays.
 */
class PlayerConfig(
    val autoPlay: Boolean,
    val loop: Boolean,
    val source: String?,
    val container: ViewGroup?,
    val mute: Boolean,
    private val messageObject: Any?,
    val seekPos: Long
) {
    fun messageObject(): Any? = messageObject
}
