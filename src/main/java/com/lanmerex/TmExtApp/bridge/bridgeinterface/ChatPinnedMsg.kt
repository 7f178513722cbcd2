/*
 * Gson-mapped pinned message entry; text and type default to empty and zero only when built in
 * Kotlin without them.
 */
package com.lanmerex.TmExtApp.bridge.bridgeinterface

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ChatPinnedMsg(
    @SerializedName("id")
    var msgId: Int?,
    @SerializedName("text")
    var msgText: String? = "",
    @SerializedName("type")
    var msgType: Int? = 0
)
