package com.lanmerex.explore.feed

import org.telegram.messenger.MessageObject

/**
 * Keys of feed videos: a message is one video of one dialog.
 */
object FeedKeys {

    @JvmStatic
    fun getKey(messageObject: MessageObject): String = "${messageObject.getDialogId()}_${messageObject.id}"
}
