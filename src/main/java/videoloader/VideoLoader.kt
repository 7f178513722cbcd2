package videoloader

import com.lanmerex.mydisk.toFeedVideoData
import feeddao.FeedVideoDaoManager
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import org.telegram.messenger.MessageObject
import org.telegram.messenger.MessagesController
import org.telegram.messenger.UserConfig
import org.telegram.tgnet.ConnectionsManager
import org.telegram.tgnet.TLRPC

/**
 * A source of feed channels: which channels it has, and fetching their latest videos into the
 * feed store.
 */
abstract class VideoLoader {

    /** The source's channel ids (positive chat ids). */
    abstract suspend fun loadChannelIds(): List<Long>

    /** The source's channels, for counting. */
    suspend fun load(): List<Long> = loadChannelIds()

    /** Stores the video messages among the last messageCount of up to channelCount channels. */
    suspend fun preloadMessages(messageCount: Int, channelCount: Int) {
        val account = UserConfig.selectedAccount
        val videos = loadChannelIds().take(channelCount).flatMap { channelId ->
            val request = TLRPC.TL_messages_getHistory()
            request.peer = MessagesController.getInstance(account).getInputPeer(-channelId)
            request.limit = messageCount
            val answer = suspendCoroutine { c ->
                ConnectionsManager.getInstance(account).sendRequest(request) { response, _ -> c.resume(response) }
            }
            (answer as? TLRPC.messages_Messages)?.messages.orEmpty()
                .map { MessageObject(account, it, false) }
                .filter { it.isVideo }
                .map { it.toFeedVideoData() }
        }
        if (videos.isNotEmpty()) {
            FeedVideoDaoManager().saveVideos(videos)
        }
    }
}
