package com.lanmerex.download

import org.telegram.messenger.MessagesStorage
import org.telegram.messenger.UserConfig
import org.telegram.tgnet.TLRPC

/**
 * Finds a stored message of the selected account by its id and dialog, for records kept without
 * the message's bytes.
 */
object MessageLookup {

    @JvmStatic
    fun findMessage(mid: Int, dialogId: Long): TLRPC.Message? {
        return MessagesStorage.getInstance(UserConfig.selectedAccount).getMessage(dialogId, mid.toLong())
    }
}
