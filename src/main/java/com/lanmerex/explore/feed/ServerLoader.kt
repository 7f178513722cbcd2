package com.lanmerex.explore.feed

import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeoutOrNull
import org.telegram.messenger.MessagesController
import org.telegram.messenger.UserConfig
import org.telegram.tgnet.ConnectionsManager
import org.telegram.tgnet.TLRPC

/**
 * Fetches a dialog's messages from the server (a history page), for feed sources not yet stored.
 */
class ServerLoader {

    /**
     * Up to limit messages before offsetId (shifted by addOffset); an error, or no answer within
     * timeoutSeconds, gives an empty list.
     */
    suspend fun loadVideosFromServer(dialogId: Long, limit: Int, offsetId: Int, addOffset: Int, timeoutSeconds: Int): List<TLRPC.Message> {
        val account = UserConfig.selectedAccount
        val request = TLRPC.TL_messages_getHistory()
        request.peer = MessagesController.getInstance(account).getInputPeer(dialogId)
        request.limit = limit
        request.offset_id = offsetId
        request.add_offset = addOffset
        val answer = withTimeoutOrNull(timeoutSeconds * 1000L) {
            suspendCancellableCoroutine { c ->
                ConnectionsManager.getInstance(account).sendRequest(request) { response, _ -> c.resume(response) }
            }
        }
        return (answer as? TLRPC.messages_Messages)?.messages.orEmpty()
    }
}
