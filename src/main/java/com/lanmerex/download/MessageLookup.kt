package com.lanmerex.download

import org.telegram.messenger.MessagesStorage
import org.telegram.messenger.UserConfig
import org.telegram.tgnet.TLRPC

/** Finds a message of the selected account in the host client's storage. */
object MessageLookup {

    fun findMessage(mid: Int, dialogId: Long): TLRPC.Message? {
        return MessagesStorage.getInstance(UserConfig.selectedAccount).getMessage(dialogId, mid.toLong())
    }
}
