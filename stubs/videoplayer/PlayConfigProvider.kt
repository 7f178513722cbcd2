package videoplayer

import android.view.ViewGroup
import org.telegram.messenger.MessageObject

/**
 * Stand-in for the feed player library's config source: the player config for a message.
 */
interface PlayConfigProvider {

    fun getPlayConfig(container: ViewGroup? = null, messageObject: MessageObject, autoPlay: Boolean, needSeek: Boolean): PlayerConfig
}
