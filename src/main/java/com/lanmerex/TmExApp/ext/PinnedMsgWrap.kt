/*
 * Holds a pinned MessageObject with an optional sequence number, both nullable.
 */
package com.lanmerex.TmExApp.ext

import org.telegram.messenger.MessageObject

data class PinnedMsgWrap(
    val sequence: Int? = 0,
    val pinnedMsg: MessageObject? = null
)
