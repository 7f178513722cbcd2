/*
 * Wraps a TLRPC.Message in a MessageObject subclass that also keeps a separate display text, the
 * resolved sender user or chat, and a list of grouped sibling messages. The init block fills the
 * base fields, wraps the reply when none is passed, then runs text update, sender lookup, type
 * detection, caption generation and thumbnails in that order. generateCaption is overridden so the
 * display text is rebuilt right after each caption. getShowContent picks which text to show and
 * from which message, looking across groupList. Translation updates fan out from a message to its
 * group members, one level deep.
 */
package com.lanmerex.bean

import android.text.SpannableString
import android.text.TextUtils
import androidx.collection.LongSparseArray
import java.util.AbstractMap
import org.telegram.messenger.DialogObject
import org.telegram.messenger.DownloadController
import org.telegram.messenger.MessageObject
import org.telegram.messenger.MessagesController
import org.telegram.messenger.UserConfig
import org.telegram.tgnet.TLRPC
import common.ContentPair
import mathutil.MathUtils

/**
 * The map and sparse-array arguments are passed unchanged to updateMessageText and to any reply
 * wrapper built in init.
 */
class MessageObjectV2(
    currentAccount: Int,
    tlMessage: TLRPC.Message,
    replyObject: MessageObjectV2? = null,
    eventId: Long = 0L,
    maps: AbstractMap<Long, TLRPC.User>? = null,
    maps2: AbstractMap<Long, TLRPC.Chat>? = null,
    arrays: LongSparseArray<TLRPC.User>? = null,
    arrays2: LongSparseArray<TLRPC.Chat>? = null
) :
    MessageObject() {
    var messageTextShow: CharSequence? = null
    var currentUser: TLRPC.User? = null
    var currentChat: TLRPC.Chat? = null

    /**
     * Siblings shown together with this message; empty by default, so getShowContent and
     * translation treat the message as standalone until a caller assigns a list.
     */
    var groupList: List<MessageObjectV2> = ArrayList()

    init {

        super.currentAccount = currentAccount
        super.messageOwner = tlMessage
        super.id = tlMessage.id
        super.eventId = eventId

        // A passed replyObject wins; otherwise the embedded replyMessage is wrapped with the same
        // lookup maps, which recurses once for each nested reply level.
        val reply = replyObject
            ?: tlMessage.replyMessage?.let {
                MessageObjectV2(currentAccount, it, null, eventId, maps, maps2, arrays, arrays2)
            }

        super.replyMessageObject = reply

        // Must run before generateCaption, because generateShowText copies messageText into
        // messageTextShow.
        super.updateMessageText(maps, maps2, arrays, arrays2)
        this.syncCurrentUserOrChat()
        super.setType()
        // Calls the override below, so messageTextShow is filled here; setType has to come first
        // because generateShowText checks type.
        generateCaption()
        super.generateThumbs(false)
    }

    /**
     * Returns the text to display paired with the message that owns it, or null when nothing
     * should be shown. For unlisted types with a group, a caption is used only when exactly one
     * member has one: captions null, "a", null give ("a", second member); captions "a" and "b"
     * fall through to the checks below.
     */
    fun getShowContent(): ContentPair<CharSequence?, MessageObjectV2>? {
        when (type) {

            // Returns messageTextShow even when it is empty.
            0, 19 -> {
                return ContentPair<CharSequence?, MessageObjectV2>(messageTextShow, this)
            }

            16, 12, 2, 14, 17, 4, 13, 15 -> {
                // 这些类型走下面的 caption 判断
            }

            // Returns the caption even when it is null, as long as the message is not restricted.
            9 -> {
                if (!isRestrictedMessage) {
                    return ContentPair<CharSequence?, MessageObjectV2>(caption, this)
                }
            }

            else -> {
                if (groupList.isNotEmpty()) {
                    var text: CharSequence? = null
                    var msgObject: MessageObjectV2? = null
                    for (msgV2 in groupList) {
                        val cap = msgV2.caption
                        if (cap == null) {
                            continue
                        }
                        if (text != null) {
                            text = null;// 有多个caption，就不行
                            msgObject = null
                            break
                        }
                        text = cap
                        msgObject = msgV2
                    }
                    // text and msgObject are always set and cleared together, so msgObject is
                    // non-null here.
                    if (!isRestrictedMessage && text != null) {
                        return ContentPair<CharSequence?, MessageObjectV2>(text, msgObject!!)
                    }
                } else if (!isRestrictedMessage) {
                    return ContentPair<CharSequence?, MessageObjectV2>(caption, this)
                }
            }
        }

        // Reached by the listed types, by restricted messages, and by grouped messages without a
        // single caption; a group returns null unless it is music or a document.
        if (groupList.isNotEmpty() &&
            !isMusic &&
            !isDocument
        ) {
            return null;// message with files, with no music and doc
        }
        if (isAnyKindOfSticker) {
            return null
        }
        if (isRestrictedMessage) {
            return null
        }
        // TextUtils.isEmpty treats null and zero length alike, so an empty caption gives null
        // rather than an empty pair.
        if (TextUtils.isEmpty(caption)) {
            return null
        }
        return ContentPair<CharSequence?, MessageObjectV2>(caption, this)
    }

    /**
     * Rebuilds messageTextShow as a spannable copy of messageText, then for types 0 and 19 adds
     * link, pattern and entity spans to that copy, leaving messageText untouched.
     */
    private fun generateShowText() {
        messageTextShow = SpannableString(messageText)
        if (type == 0 || type == 19) {
            // Returning here leaves messageTextShow as the plain copy without spans.
            if (messageOwner.peer_id == null) {
                return
            }
            val content = messageTextShow
            if (TextUtils.isEmpty(content)) {
                return
            }

            generateLinkDescription()
            // Translated entities are used only when translated text exists; this list only feeds
            // the linkify decision.
            val entities = if (translated && messageOwner.translatedText != null) {
                messageOwner.translatedText.entities
            } else {
                messageOwner.entities
            }

            spoilLoginCode()
            // Starts true when send_state is nonzero or there are no entities; the next line then
            // keeps it only for the listed legacy, secret, invoice, unsupported, pending outgoing,
            // negative-id or event messages.
            var linkify =
                !(messageOwner.send_state == 0 && !entities.isEmpty())
            if (linkify) {
                linkify = eventId != 0L || messageOwner is TLRPC.TL_message_old || messageOwner is TLRPC.TL_message_old2 || messageOwner is TLRPC.TL_message_old3 || messageOwner is TLRPC.TL_message_old4 || messageOwner is TLRPC.TL_messageForwarded_old || messageOwner is TLRPC.TL_messageForwarded_old2 || messageOwner is TLRPC.TL_message_secret || MessageObject.getMedia(messageOwner) is TLRPC.TL_messageMediaInvoice || isOut && messageOwner.send_state != 0 || messageOwner.id < 0 || MessageObject.getMedia(messageOwner) is TLRPC.TL_messageMediaUnsupported
            }
            if (linkify) {
                addLinks(isOutOwner, messageTextShow, true, true)
            }
            // The fifth argument differs: Int.MAX_VALUE for a YouTube video here or in the reply,
            // else the reply's duration through MathUtils.toInt; with no reply and no YouTube
            // video, no pattern pass runs.
            if (isYouTubeVideo || replyMessageObject != null && replyMessageObject.isYouTubeVideo) {
                addUrlsByPattern(
                    isOutOwner,
                    messageTextShow,
                    false,
                    3,
                    Int.MAX_VALUE,
                    false
                )
            } else if (replyMessageObject != null) {
                if (replyMessageObject.isVideo) {
                    addUrlsByPattern(
                        isOutOwner,
                        messageTextShow,
                        false,
                        3,
                        MathUtils.toInt(replyMessageObject.duration),
                        false
                    )
                } else if (replyMessageObject.isMusic || replyMessageObject.isVoice) {
                    addUrlsByPattern(
                        isOutOwner,
                        messageTextShow,
                        false,
                        4,
                        MathUtils.toInt(replyMessageObject.duration),
                        false
                    )
                }
            }

            // Calls the override below, passing linkify as useManualParse.
            addEntitiesToText(messageTextShow, false, linkify)
        }
    }

    /**
     * Returns false for null text. Restricted messages get one italic entity over the whole text
     * instead of their own entities. Otherwise entities are copied from the translation when
     * translated and present, else from the message, and hashtag entities are dropped from the
     * copy only, leaving messageOwner's lists intact.
     */
    override fun addEntitiesToText(
        text: CharSequence?,
        forcePlainText: Boolean,
        useManualParse: Boolean
    ): Boolean {
        return if (text == null) {
            false
        } else if (isRestrictedMessage) {
            val entities = ArrayList<TLRPC.MessageEntity>()
            val entity: TLRPC.MessageEntity = TLRPC.TL_messageEntityItalic()
            entity.offset = 0
            entity.length = text.length
            entities.add(entity)
            MessageObject.addEntitiesToText(
                text,
                entities,
                isOutOwner,
                true,
                forcePlainText,
                useManualParse
            )
        } else {
            val entities: ArrayList<TLRPC.MessageEntity>?
            if (translated) {
                entities =
                    if (messageOwner.translatedText == null) java.util.ArrayList(messageOwner.entities) else java.util.ArrayList(
                        messageOwner.translatedText.entities
                    )
            } else {
                entities = java.util.ArrayList(
                    messageOwner.entities
                )
            }
            // 去掉话题标签实体
            val iter: MutableIterator<TLRPC.MessageEntity> = entities!!.iterator()
            while (iter.hasNext()) {
                val entity = iter.next()
                if (entity is TLRPC.TL_messageEntityHashtag) {
                    iter.remove()
                }
            }

            return MessageObject.addEntitiesToText(
                text,
                entities,
                isOutOwner,
                true,
                forcePlainText,
                useManualParse
            )
        }
    }

    /**
     * Resolves currentUser or currentChat from the forward header first, then from the sender id.
     * Branch order matters: a channel forward in the dialog matching the client user id wins over
     * saved_from_peer, which wins over user and name-only forwards. Fields are only assigned here,
     * never reset.
     */
    fun syncCurrentUserOrChat() {
        val controller = MessagesController.getInstance(currentAccount)
        val fwd = messageOwner.fwd_from
        val userId = UserConfig.getInstance(currentAccount).getClientUserId()
        if (fwd != null && fwd.from_id is TLRPC.TL_peerChannel && MessageObject.getDialogId(
                messageOwner
            ) == userId
        ) {
            currentChat = MessagesController.getInstance(currentAccount).getChat(
                fwd.from_id.channel_id
            )
        } else if (fwd?.saved_from_peer != null) {
            if (fwd.saved_from_peer.user_id != 0L) {
                if (fwd.from_id is TLRPC.TL_peerUser) {
                    currentUser = controller.getUser(fwd.from_id.user_id)
                } else {
                    currentUser = controller.getUser(fwd.saved_from_peer.user_id)
                }
            } else if (fwd.saved_from_peer.channel_id != 0L) {
                // In a saved megagroup message the original user author is preferred over the
                // group itself.
                if (isSavedFromMegagroup && fwd.from_id is TLRPC.TL_peerUser) {
                    currentUser = controller.getUser(fwd.from_id.user_id)
                } else {
                    currentChat = controller.getChat(fwd.saved_from_peer.channel_id)
                }
            } else if (fwd.saved_from_peer.chat_id != 0L) {
                if (fwd.from_id is TLRPC.TL_peerUser) {
                    currentUser = controller.getUser(fwd.from_id.user_id)
                } else {
                    currentChat = controller.getChat(fwd.saved_from_peer.chat_id)
                }
            }
        } else if (fwd != null && fwd.from_id is TLRPC.TL_peerUser && (fwd.imported || MessageObject.getDialogId(
                messageOwner
            ) == userId)
        ) {
            currentUser = controller.getUser(fwd.from_id.user_id)
        } else if (fwd != null && !TextUtils.isEmpty(fwd.from_name) && (fwd.imported || MessageObject.getDialogId(
                messageOwner
            ) == userId)
        ) {
            // A name-only forward has no id to look up, so a bare TL_user holding just from_name
            // stands for the sender.
            val user: TLRPC.User = TLRPC.TL_user()
            user.first_name = fwd.from_name
            currentUser = user
        } else {
            val fromId = MessageObject.getFromChatId(messageOwner)
            if (DialogObject.isUserDialog(fromId) && !messageOwner.post) {
                currentUser = controller.getUser(fromId)
            } else if (DialogObject.isChatDialog(fromId)) {
                // Chat dialog ids are negative, so the id is negated before lookup.
                currentChat = controller.getChat(-fromId)
            } else if (messageOwner.post) {
                // Channel posts without a user or chat sender id fall back to the channel in
                // peer_id.
                currentChat = controller.getChat(messageOwner.peer_id.channel_id)
            }
        }
    }

    /**
     * With self true and a non-empty group, updates this message, then each member with self false
     * so members do not recurse into their own groups. Every member is updated even after a
     * change, since the call is evaluated before || change; the result is true if any update
     * changed something.
     */
    private fun updateTranslationInner(force: Boolean, position: Int, self: Boolean): Boolean {
        return if (groupList.isEmpty() || !self) {
            super.updateTranslation(force, position)
        } else {
            var change = super.updateTranslation(force, position)
            for (msgV2 in groupList) {
                if (msgV2.updateTranslationInner(force, position, false) || change) {
                    change = true
                }
            }
            return change
        }
    }

    override fun updateTranslation(force: Boolean, position: Int): Boolean {
        return updateTranslationInner(force, position, true)
    }

    /**
     * True only when DownloadController returns 1 for this message; any other value counts as not
     * downloadable.
     */
    fun canDownloadMedia() = DownloadController.getInstance(currentAccount).canDownloadMedia(
        messageOwner
    ) == 1

    /**
     * The base caption is built first, then the display text is rebuilt from the current type and
     * text on every call.
     */
    override fun generateCaption() {
        super.generateCaption()
        generateShowText()
    }

}
