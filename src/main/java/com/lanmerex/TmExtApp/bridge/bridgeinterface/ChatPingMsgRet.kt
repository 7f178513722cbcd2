/*
 * Gson-mapped result that pairs a chat id with that chat's list of pinned messages.
 */
package com.lanmerex.TmExtApp.bridge.bridgeinterface

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ChatPingMsgRet(
    @SerializedName("chat_id")
    var chatId: Long?,
    @SerializedName("list")
    var list: List<ChatPinnedMsg>
)
