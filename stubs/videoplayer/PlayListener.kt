package videoplayer

/**
 * Stand-in for the feed player library's listener: told when playback starts or stops.
 */
interface PlayListener {

    fun onPlayStateChanged(isPlaying: Boolean)
}
