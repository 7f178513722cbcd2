/*
 * Extension helpers that turn a MessageObject's media metadata into storage and feed records, and
 * open the message's chat. covertMsgToFileInfo combines fileTitle or the music title, diskType,
 * fromName, the dialog's access hash and public link, and a Base64 blob from MessageDataCodec into
 * one FileInfo. toFeedVideoData builds a feed record from videoWidthAnHeight. getDocumentId and
 * getDcid check the same media cases in the same order, using the document or the photo size
 * closest to AndroidUtilities.getPhotoSize(). The account accessors and the navigation helpers
 * read UserConfig.selectedAccount on every call, so their result follows whichever account is
 * selected at that moment.
 */
package com.lanmerex.mydisk

import android.content.Context
import android.os.Bundle

import com.lanmerex.bean.ImgSt
import com.lanmerex.bean.MessageObjectV2
import com.lanmerex.download.MessageDataCodec
import com.lanmerex.feed.FeedVideoData
import com.lanmerex.util.startFragment
import codec.encodeBase64
import kotlin.math.roundToLong

import org.telegram.messenger.AccountInstance
import org.telegram.messenger.AndroidUtilities
import org.telegram.messenger.ChatObject
import org.telegram.messenger.DialogObject
import org.telegram.messenger.FileLoader
import org.telegram.messenger.MediaDataController
import org.telegram.messenger.MessageObject
import org.telegram.messenger.MessagesController
import org.telegram.messenger.MessagesStorage
import org.telegram.messenger.UserConfig
import org.telegram.tgnet.ConnectionsManager
import org.telegram.tgnet.TLRPC
import org.telegram.ui.ActionBar.BaseFragment
import org.telegram.ui.ChatActivity
import org.telegram.ui.FilteredSearchView

/**
 * Text from FilteredSearchView.createFromInfoString for this message; covertMsgToFileInfo stores
 * it as the FileInfo author.
 */
val MessageObject.fromName: CharSequence
    get() = FilteredSearchView.createFromInfoString(this, 0)


/**
 * Returns w and h of the first TL_documentAttributeVideo in the document's attributes, stopping at
 * the first match. It yields 0 to 0 when there is no document or no such attribute.
 */
val MessageObject.videoWidthAnHeight: Pair<Int, Int>
    get() {
        var w = 0
        var h = 0
        if (document != null) {
            var a = 0
            while (a < document.attributes.size) {
                val attribute = document.attributes[a]
                if (attribute is TLRPC.TL_documentAttributeVideo) {
                    w = attribute.w
                    h = attribute.h
                    break
                }
                a++
            }
        }
        return w to h
    }

/**
 * Returns the first non-empty value among documentName, the web page URL chain from getUrl, and
 * fileName, falling back to "" when all are empty.
 */
val MessageObject.fileTitle: String
    get() {
        val webpage = MessageObject.getMedia(this.messageOwner)?.webpage
        return run {
            val name = this.documentName
            if (name != null && name.isNotEmpty()) name
            else if (!webpage?.getUrl().isNullOrEmpty()) webpage?.getUrl() ?: ""
            else if (!this.fileName.isNullOrEmpty()) this.fileName
            else ""
        }
    }


/**
 * Packs the message into a FileInfo. The link and access hash depend on the dialog kind: a chat
 * dialog whose chat is loaded gets the chat's hash, and a link only if the chat has a public
 * username. A user dialog gets only the user's hash, or 0 if the user is not loaded. Any other
 * case leaves the link "" and the hash 0.
 */
fun MessageObject.covertMsgToFileInfo(isMusic: Boolean = false): FileInfo {
    val messageObject = this

    var url = ""
    var accessHash = 0L
    if (DialogObject.isChatDialog(messageObject.dialogId)) {
        val chat = MessagesController.getInstance(messageObject.currentAccount)
            .getChat(-messageObject.dialogId)
        if (chat != null) {
            accessHash = chat.access_hash
            val publicUsername = ChatObject.getPublicUsername(chat)
            val topicId = MessageObject.getTopicId(messageObject.currentAccount, messageObject.messageOwner, false)
            url = StringBuilder()
                .append(MessagesController.getInstance(messageObject.currentAccount).linkPrefix).append('/')
                .append(publicUsername)
                .append(if (topicId != 0L) "/$topicId" else "")
                .toString()
            // Without a public username the assembled path is discarded, so the link is empty.
            url = if (!publicUsername.isNullOrEmpty()) {
                "http://$url/${messageObject.id}"
            } else ""
        }
    } else {
        if (DialogObject.isUserDialog(messageObject.dialogId)) {
            val user = MessagesController.getInstance(messageObject.currentAccount).getUser(messageObject.dialogId)
            accessHash = user?.access_hash ?: 0L
        }
    }

    // Owner data serialized by MessageDataCodec and Base64-encoded; it becomes "" when the codec
    // returns null.
    val string = MessageDataCodec.fromFileOwner(messageObject.messageOwner)?.encodeBase64() ?: ""


    // For music, musicTitle is used unless it is null or empty; otherwise fileTitle is used, which
    // is never null.
    val realFileName = if (isMusic) {
        val musicName = messageObject.musicTitle
        if (musicName == null || musicName.isEmpty()) {
            messageObject.fileTitle
        } else musicName
    } else {
        messageObject.fileTitle
    }
    return realFileName?.let {
        FileInfo(
            groupId = messageObject.messageOwner.dialog_id,
            msgId = messageObject.id,
            msgType = messageObject.diskType().value,
            link = url,
            title = realFileName,
            author = messageObject.fromName.toString(),
            description = messageObject.musicAuthor ?: "",
            data = string,
            unitToken = accessHash,
            imgUrl = ImgSt(),
            filename = messageObject.documentName ?: "",
            ct = null
        )
    }!!
}


/**
 * The checks run in a fixed order and the first match wins: MUSIC, VIDEO, IMAGE, FILE, LINK, then
 * UNKOWN. For example, a voice note with mime audio/mp4 is MUSIC because the music check comes
 * first. A document with mime application/mp4 is VIDEO, because the /mp4 test runs before the
 * application/ test. A missing document gives an empty mime, so only the message flags and the web
 * page URL can match.
 */
fun MessageObject.diskType(): DiskType {
    val messageObject = this
    val webPage = MessageObject.getMedia(messageObject.messageOwner)?.webpage
    val mimeType: String =
        messageObject.document?.mime_type ?: ""
    if (messageObject.isMusic || messageObject.isVoice) {
        return DiskType.MUSIC
    } else if (messageObject.isVideo || messageObject.isRoundVideo || mimeType?.contains("/mp4") == true || messageObject.isNewGif) {
        return DiskType.VIDEO
    } else if (messageObject.type == MessageObject.TYPE_PHOTO || mimeType?.contains("/png") == true || mimeType?.contains("/jpg") == true || mimeType?.contains(
            "/jpeg"
        ) == true
    ) {
        return DiskType.IMAGE
    } else if (mimeType?.startsWith("application/") == true) {
        return DiskType.FILE
    } else if (!webPage?.getUrl().isNullOrEmpty()) {
        return DiskType.LINK
    } else {
        return DiskType.UNKOWN
    }
}

/**
 * Returns true only for media without a document whose photo has a size close to
 * AndroidUtilities.getPhotoSize(). That photo is either a direct photo or a web page preview
 * photo. Any message with a document, or any web page carrying one, is false, as is an empty size
 * list.
 */
fun MessageObject.isImage(): Boolean {
    val messageObject = this
    if (messageObject.document != null) return false
    //普通图片
    if (MessageObject.getMedia(messageObject) is TLRPC.TL_messageMediaPhoto) {
        val sizes = MessageObject.getMedia(messageObject).photo.sizes
        if (sizes.isNotEmpty()) {
            if (FileLoader.getClosestPhotoSizeWithSize(sizes, AndroidUtilities.getPhotoSize(), false, null, true) != null) return true
        }
    } else if (MessageObject.getMedia(messageObject) is TLRPC.TL_messageMediaWebPage) {
        //否则为文件
        if (MessageObject.getMedia(messageObject).webpage.document != null) return false
        //是否为url link
        if (MessageObject.getMedia(messageObject).webpage.photo != null) {
            //是否带有图片sizes
            val sizes =
                MessageObject.getMedia(messageObject).webpage.photo.sizes
            if (sizes.isNotEmpty()) {
                if (FileLoader.getClosestPhotoSizeWithSize(sizes, AndroidUtilities.getPhotoSize()) != null) return true
            }
        }
    }
    return false
}

/**
 * channelId is the negated dialog id. A square video is not vertical because the height must be
 * strictly greater. Duration is rounded to the nearest second, so 12.5 becomes 13. Size is 0
 * without a document.
 */
fun MessageObject.toFeedVideoData(isCover: Boolean = false): FeedVideoData {
    val widthAnHeight = this.videoWidthAnHeight
    val w = widthAnHeight.first
    val h = widthAnHeight.second
    // Without a video attribute both sides are 0, so isVertical is false.
    val isVertical = h > w
    return FeedVideoData(
        channelId = -this.dialogId, mid = this.id, date = this.messageOwner.date,
        messageData = MessageDataCodec.fromFileOwner(this.messageOwner),
        durations = this.duration.roundToLong(),
        width = w,
        height = h,
        isVertical = isVertical,
        size = this.document?.size ?: 0,
    )
}

/**
 * Wraps the raw message for the account that UserConfig.selectedAccount names at call time,
 * resolved through getMessagesStorage below.
 */
fun org.telegram.tgnet.TLRPC.Message.toMessageObjectV2() = MessageObjectV2(
    getMessagesStorage().accountInstance.currentAccount, this
)

/**
 * Fills the Bundle that ChatActivity reads, positioned at the message. Encrypted dialogs get
 * enc_id, user dialogs get user_id, and all others get chat_id. A null message does nothing. When
 * inNewActivity is false and frag is null, nothing is presented.
 */
private fun toOrigMsg(v: MessageObject?, context: Context? = null, inNewActivity: Boolean, frag: BaseFragment? = null) {
    val msg = v ?: return

    val bundle = Bundle()


    val did: Long = v.dialogId
    if (DialogObject.isEncryptedDialog(did)) {
        bundle.putInt("enc_id", DialogObject.getEncryptedChatId(did))
    } else if (DialogObject.isUserDialog(did)) {
        bundle.putLong("user_id", did)
    } else {
        // The chat is looked up in the selected account rather than msg.currentAccount. For
        // example, did -123 with no migration gives chat_id 123. For a migrated chat, migrated_to
        // keeps the old dialog id and chat_id takes the new channel's id.
        val chat = MessagesController.getInstance(UserConfig.selectedAccount).getChat(-did)
        if (chat != null && chat.migrated_to != null) {
            bundle.putLong("migrated_to", did)
            // The channel id is already positive, matching the chat-id convention used for "chat_id".
            bundle.putLong("chat_id", chat.migrated_to.channel_id)
        } else {
            bundle.putLong("chat_id", -did)
        }
    }
    bundle.putInt("message_id", msg.id)
    val chatActivity = ChatActivity(bundle)

    if (inNewActivity) {
        startFragment(context, ChatActivity(bundle))
    } else {
        frag?.presentFragment(chatActivity)
    }
}

/**
 * Presents the chat in baseFragment's stack; a null receiver does nothing.
 */
fun MessageObject?.toOrigMsg(baseFragment: BaseFragment) {
    toOrigMsg(this, null, false, baseFragment)
}

/**
 * Opens the chat through startFragment with the given context instead of pushing onto an existing
 * fragment stack.
 */
fun MessageObject?.toOrigMsgInNewActivity(context: Context) {
    toOrigMsg(this, context, true)
}


/**
 * Resolved again on every read, so it follows account switches.
 */
val mediaDataController: MediaDataController
    inline get() = AccountInstance.getInstance(UserConfig.selectedAccount).mediaDataController


/**
 * Returns the document's id when the message has a document. For a direct photo it returns the
 * location volume_id of the size closest to AndroidUtilities.getPhotoSize(). It returns null when
 * the size list is empty or no size is chosen.
 */
fun MessageObject.getDocumentId(): Long? {
    if (this.document != null) {
        return this.document.id
    } else if (MessageObject.getMedia(this) is TLRPC.TL_messageMediaPhoto) {
        val sizes =
            MessageObject.getMedia(this).photo.sizes
        if (sizes.isNotEmpty()) {
            val closestPhotoSizeWithSize = FileLoader.getClosestPhotoSizeWithSize(
                sizes,
                AndroidUtilities.getPhotoSize(),
                false,
                null,
                true
            )
            if (closestPhotoSizeWithSize != null) {
                return closestPhotoSizeWithSize.location.volume_id
            }
        }
    } else if (MessageObject.getMedia(this) is TLRPC.TL_messageMediaWebPage) {
        if (MessageObject.getMedia(this).webpage.document != null) {
            return this.document.id
        } else if (MessageObject.getMedia(this).webpage.photo != null) {
            val sizes =
                MessageObject.getMedia(this).webpage.photo.sizes
            if (sizes.isNotEmpty()) {
                val closestPhotoSizeWithSize =
                    FileLoader.getClosestPhotoSizeWithSize(sizes, AndroidUtilities.getPhotoSize())
                if (closestPhotoSizeWithSize != null) {
                    return closestPhotoSizeWithSize.location.volume_id
                }
            }
        }
    }
    return null
}


/**
 * Follows getDocumentId's branch order, but returns the document's dc_id or the chosen photo
 * size's location dc_id. It returns null in the same cases.
 */
fun MessageObject.getDcid(): Int? {
    if (this.document != null) {
        return this.document.dc_id
    } else if (MessageObject.getMedia(this) is TLRPC.TL_messageMediaPhoto) {
        val sizes =
            MessageObject.getMedia(this).photo.sizes
        if (sizes.isNotEmpty()) {
            val closestPhotoSizeWithSize = FileLoader.getClosestPhotoSizeWithSize(
                sizes,
                AndroidUtilities.getPhotoSize(),
                false,
                null,
                true
            )
            if (closestPhotoSizeWithSize != null) {
                return closestPhotoSizeWithSize.location.dc_id
            }
        }
    } else if (MessageObject.getMedia(this) is TLRPC.TL_messageMediaWebPage) {
        if (MessageObject.getMedia(this).webpage.document != null) {
            return this.document.dc_id
        } else if (MessageObject.getMedia(this).webpage.photo != null) {
            val sizes =
                MessageObject.getMedia(this).webpage.photo.sizes
            if (sizes.isNotEmpty()) {
                val closestPhotoSizeWithSize =
                    FileLoader.getClosestPhotoSizeWithSize(sizes, AndroidUtilities.getPhotoSize())
                if (closestPhotoSizeWithSize != null) {
                    return closestPhotoSizeWithSize.location.dc_id
                }
            }
        }
    }
    return null
}

/**
 * Each accessor here resolves AccountInstance for the currently selected account on every call and
 * caches nothing.
 */
fun getConnectionsManager(): ConnectionsManager {
    return AccountInstance.getInstance(UserConfig.selectedAccount).connectionsManager
}

fun getUserConfig(): UserConfig {
    return AccountInstance.getInstance(UserConfig.selectedAccount).userConfig
}

fun getMessagesController(): MessagesController {
    return AccountInstance.getInstance(UserConfig.selectedAccount).messagesController
}

fun getMessagesStorage(): MessagesStorage {
    return AccountInstance.getInstance(UserConfig.selectedAccount).messagesStorage
}

fun MessageObject.getAttachFileName(): String {
    val name = this.fileName
    return name
}

private const val HTTPS_PREFIX = "http://"


val messageController: MessagesController
    inline get() = AccountInstance.getInstance(UserConfig.selectedAccount).messagesController


typealias  MyMessageObject = MessageObject


/**
 * Falls back through url, display_url, embed_url and then title, ending at "" when title is also
 * null. For example, a page with only embed_url set returns embed_url.
 */
fun TLRPC.WebPage.getUrl(): String =
    if (url != null) url else if (display_url != null) display_url else if (embed_url != null) embed_url else title
        ?: ""
