package videoflow

import org.telegram.messenger.MessagesController

/**
 * Where the video feed continues from: a message position kept in the global main settings and
 * read into memory once.
 */
object VideoFlowLocation {

    private const val KEY = "video_flow_location"

    @Volatile
    var location: Long = Long.MIN_VALUE
        private set

    @JvmStatic
    fun load() {
        location = MessagesController.getGlobalMainSettings().getLong(KEY, Long.MIN_VALUE)
    }

    /** Moves the feed to the given position; Long.MIN_VALUE + 1 restarts it from the newest videos. */
    @JvmStatic
    fun update(location: Long) {
        this.location = location
        MessagesController.getGlobalMainSettings().edit().putLong(KEY, location).apply()
    }
}
