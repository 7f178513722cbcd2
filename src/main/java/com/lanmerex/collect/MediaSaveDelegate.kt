package com.lanmerex.collect

import android.widget.FrameLayout
import org.telegram.messenger.AndroidUtilities
import org.telegram.messenger.MessageObject
import org.telegram.messenger.MessagesController
import org.telegram.messenger.MessagesStorage
import org.telegram.tgnet.ConnectionsManager
import org.telegram.tgnet.TLRPC
import org.telegram.ui.ChatActivity
import org.telegram.ui.Components.AlertsCreator
import org.telegram.ui.DialogsActivity
import org.telegram.ui.TopicsFragment

/**
 * Forwards the given messages, grouped by the chat they come from, to each picked dialog.
 */
class MediaSaveDelegate(
    private val account: Int,
    private val messages: ArrayList<MessageObject>,
    private val chatActivity: ChatActivity?,
    private val layout: FrameLayout?,
    private val isGallery: Boolean,
) : DialogsActivity.DialogsActivityDelegate {

    override fun didSelectDialogs(
        fragment: DialogsActivity?,
        dids: ArrayList<MessagesStorage.TopicKey>,
        message: CharSequence?,
        param: Boolean,
        notify: Boolean,
        scheduleDate: Int,
        topicsFragment: TopicsFragment?
    ): Boolean {
        val controller = MessagesController.getInstance(account)
        for (key in dids) {
            for ((from, list) in messages.groupBy { it.dialogId }) {
                val req = TLRPC.TL_messages_forwardMessages()
                req.from_peer = controller.getInputPeer(from)
                req.to_peer = controller.getInputPeer(key.dialogId)
                val topic = key.topicId.toInt()
                if (topic != 0) {
                    req.top_msg_id = topic
                    req.flags = req.flags or 512
                }
                list.forEach {
                    req.id.add(it.id)
                    req.random_id.add(System.nanoTime())
                }
                ConnectionsManager.getInstance(account).sendRequest(req) { response, error ->
                    if (response is TLRPC.Updates) {
                        controller.processUpdates(response, false)
                    } else if (error != null) {
                        AndroidUtilities.runOnUIThread { AlertsCreator.processError(account, error, chatActivity, req) }
                    }
                }
            }
        }
        return true
    }
}
