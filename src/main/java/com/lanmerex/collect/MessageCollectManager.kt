/*
 * Sends messages to the current account's own user dialog without showing a chat picker. Each path
 * ends by giving a one-element TopicKey list (own user id, topic 0) to a DialogsActivityDelegate's
 * didSelectDialogs. The media path builds a MediaSaveDelegate for that. The selected-messages path
 * first scans the selection for polls and invoices and builds or copies a Bundle, and
 * checkCanWrite can then stop the send with an alert. Nothing is kept between calls; state travels
 * only through the Bundle and the delegate.
 */
package com.lanmerex.collect

import android.os.Bundle
import android.util.SparseArray
import android.widget.FrameLayout
import org.telegram.messenger.ChatObject
import org.telegram.messenger.DialogObject
import org.telegram.messenger.LocaleController
import org.telegram.messenger.MessageObject
import org.telegram.messenger.MessagesStorage
import org.telegram.messenger.R
import org.telegram.messenger.UserConfig
import org.telegram.tgnet.TLRPC
import org.telegram.ui.ActionBar.AlertDialog
import org.telegram.ui.ActionBar.BaseFragment
import org.telegram.ui.ChatActivity
import org.telegram.ui.DialogsActivity

class MessageCollectManager {

    /**
     * saveSelectedMessages writes these Bundle keys and checkCanWrite reads them. DEFAULT_INT is
     * also the "no poll" value of HAS_POLL, and TOPIC_ID is the topic put in every TopicKey built
     * here.
     */
    companion object {
        private const val HAS_POLL = "hasPoll"
        private const val CANT_SEND_TO_CHANNELS = "cantSendToChannels"
        private const val HAS_INVOICE = "hasInvoice"
        private const val ONLY_SELECT = "onlySelect"
        private const val DIALOGS_TYPE = "dialogsType"
        private const val CAN_SELECT_TOPICS = "canSelectTopics"
        private const val DEFAULT_INT = 0
        private const val TOPIC_ID = 0L
    }

    /**
     * Shows an alert and returns false when the target dialog cannot take the content; otherwise
     * returns true. With a null fragment no check runs. hasPoll is 0 for none, 1 for a poll and 2
     * for a public poll.
     */
    private fun checkCanWrite(dialogId: Long, fragment: BaseFragment?, bundle: Bundle): Boolean {
        val hasPoll = bundle.getInt(HAS_POLL, DEFAULT_INT)
        val cantSendToChannels = bundle.getBoolean(CANT_SEND_TO_CHANNELS, false)
        val hasInvoice = bundle.getBoolean(HAS_INVOICE, false)
        var canSend = true
        if (fragment != null) {
            if (DialogObject.isChatDialog(dialogId)) {
                // Chat dialog ids are negative, so the chat is looked up by -dialogId. Only
                // channels that are not megagroups are blocked here.
                val chat: TLRPC.Chat = fragment.messagesController.getChat(-dialogId)
                if (ChatObject.isChannel(chat) && !chat.megagroup && (cantSendToChannels || !ChatObject.isCanWriteToChannel(
                        -dialogId,
                        UserConfig.selectedAccount,
                    ) || hasPoll == 2)
                ) {
                    val builder = AlertDialog.Builder(fragment.parentActivity)
                    builder.setTitle(LocaleController.getString("SendMessageTitle", R.string.SendMessageTitle))
                    if (hasPoll == 2) {
                        builder.setMessage(LocaleController.getString("PublicPollCantForward", R.string.PublicPollCantForward))
                    } else {
                        builder.setMessage(LocaleController.getString("ChannelCantSendMessage", R.string.ChannelCantSendMessage))
                    }
                    builder.setNegativeButton(LocaleController.getString("OK", R.string.OK), null)
                    fragment.showDialog(builder.create())
                    return false
                }
            } else if (DialogObject.isEncryptedDialog(dialogId)) {
                // Encrypted dialogs reject any poll, public or not, and any invoice. When both are
                // present, the poll message is shown.
                if (hasPoll != 0 || hasInvoice) {
                    val builder = AlertDialog.Builder(fragment.parentActivity)
                    builder.setTitle(LocaleController.getString("SendMessageTitle", R.string.SendMessageTitle))
                    if (hasPoll != 0) {
                        builder.setMessage(LocaleController.getString("PollCantForwardSecretChat", R.string.PollCantForwardSecretChat))
                    } else {
                        builder.setMessage(LocaleController.getString("InvoiceCantForwardSecretChat", R.string.InvoiceCantForwardSecretChat))
                    }
                    builder.setNegativeButton(LocaleController.getString("OK", R.string.OK), null)
                    fragment.showDialog(builder.create())
                    return false
                }
            }
        }
        return canSend
    }

    /**
     * 保存媒体消息
     * @param activity 聊天页面
     * @param layout 页面布局
     * @param fmessages 需要保存的媒体消息
     */
    @JvmOverloads
    fun saveMediaMessages(activity: ChatActivity?, layout: FrameLayout?, fmessages: ArrayList<MessageObject>, isGallery: Boolean = false) {
        // Wraps the messages for the currently selected account. The second overload then hands
        // the own-user dialog to this delegate.
        saveMediaMessages(
            MediaSaveDelegate(
                UserConfig.selectedAccount,
                fmessages,
                activity,
                layout,
                isGallery,
            )
        )
    }

    fun saveMediaMessages(dialogsActivityDelegate: DialogsActivity.DialogsActivityDelegate) {
        val cell = ArrayList<MessagesStorage.TopicKey>()
        // The single target is the account's own user dialog at topic 0. didSelectDialogs is
        // called directly, so no picker appears.
        cell.add(MessagesStorage.TopicKey.of(UserConfig.getInstance(UserConfig.selectedAccount).clientUserId, TOPIC_ID))
        dialogsActivityDelegate.didSelectDialogs(null, cell, null, false, true, 0, null)
    }

    fun saveSelectedMessages(baseFragment: BaseFragment, bundle: Bundle? = null) {
        // An empty array skips the poll and invoice scan, so the default bundle records no poll
        // and no invoice.
        saveSelectedMessages(emptyArray(), baseFragment, bundle)
    }


    fun saveSelectedMessages(
        selectedMessagesIds: Array<SparseArray<MessageObject>>, baseFragment: BaseFragment
    ) {
        saveSelectedMessages(selectedMessagesIds, baseFragment, null)
    }


    fun saveSelectedMessages(
        selectedMessagesIds: Array<SparseArray<MessageObject>> = emptyArray(),
        fragment: BaseFragment?,
        bundle: Bundle? = null,
    ) {
        var hasPoll = DEFAULT_INT
        var hasInvoice = false
        if (selectedMessagesIds.isNotEmpty()) {
            // Only indices 0 and 1 are read, so a non-empty array must hold at least two
            // SparseArrays. A public poll sets 2 and ends both loops. For example, a private poll
            // in set 0 and a public one in set 1 give hasPoll 2, and invoices after that point are
            // not checked.
            loop@ for (a in 0..1) {
                val size = selectedMessagesIds[a].size()
                for (b in 0 until size) {
                    val messageObject = selectedMessagesIds[a].valueAt(b)
                    if (messageObject.isPoll) {
                        hasPoll = if (messageObject.isPublicPoll) 2 else 1
                        if (hasPoll == 2) break@loop
                    } else if (messageObject.isInvoice) hasInvoice = true
                }
            }
        }
        // A caller's bundle is copied unchanged, and the scan results are not added to it. Only
        // without a bundle are the defaults and scan results written.
        val newBundle = Bundle()
        if (bundle != null) {
            newBundle.putAll(bundle)
        } else {
            newBundle.putBoolean(ONLY_SELECT, true)
            newBundle.putInt(DIALOGS_TYPE, 3)
            newBundle.putInt(HAS_POLL, hasPoll)
            newBundle.putBoolean(HAS_INVOICE, hasInvoice)
            newBundle.putBoolean(CAN_SELECT_TOPICS, true)
        }
        // Stops here once checkCanWrite has refused and shown its alert.
        if (!checkCanWrite(UserConfig.getInstance(UserConfig.selectedAccount).clientUserId, fragment, newBundle)) {
            return
        }
        val cell = ArrayList<MessagesStorage.TopicKey>()
        cell.add(MessagesStorage.TopicKey.of(UserConfig.getInstance(UserConfig.selectedAccount).clientUserId, TOPIC_ID))
        // Only a fragment that implements DialogsActivityDelegate receives the target. For any
        // other fragment the call ends without saving.
        if (fragment is DialogsActivity.DialogsActivityDelegate) {
            fragment.didSelectDialogs(null, cell, null, false, true, 0, null)
        }

    }
}
