package videoloader

import com.lanmerex.explore.ChannelSelectServerFactory
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import org.telegram.messenger.UserConfig
import org.telegram.tgnet.ConnectionsManager
import org.telegram.tgnet.TLRPC

/**
 * The recommended channels the user picked (the remote source selection).
 */
class RecommendVideoLoader : VideoLoader() {

    override suspend fun loadChannelIds(): List<Long> =
        ChannelSelectServerFactory.getRemoteChannelSelectRepository().selectedChannelIds()

    /** The same ids negated, as dialog ids. */
    suspend fun loadNegatedChannelIds(): List<Long> = loadChannelIds().map { -it }

    /** The dialog id of the public channel with that link name, or 0 when the server knows none. */
    suspend fun loadRecommendId(linkname: String): Long {
        val request = TLRPC.TL_contacts_resolveUsername()
        request.username = linkname
        val answer = suspendCoroutine { c ->
            ConnectionsManager.getInstance(UserConfig.selectedAccount).sendRequest(request) { response, _ -> c.resume(response) }
        }
        return (answer as? TLRPC.TL_contacts_resolvedPeer)?.chats?.firstOrNull()?.let { -it.id } ?: 0L
    }
}
