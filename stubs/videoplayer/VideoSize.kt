package videoplayer

/**
 * Stand-in for the feed player library's video size in pixels.
 */
class VideoSize(@JvmField val w: Int, @JvmField val h: Int) {

    fun height(): Int = h

    fun width(): Int = w
}
