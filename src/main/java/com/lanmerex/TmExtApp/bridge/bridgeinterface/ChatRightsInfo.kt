/*
 * Gson-mapped rights flags for a chat: bot presence, admin status and the right to add admins,
 * each defaulting to false in Kotlin construction.
 */
package com.lanmerex.TmExtApp.bridge.bridgeinterface

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ChatRightsInfo(
    @SerializedName("is_bot_in_group")
    var isBotInChat: Boolean? = false,
    @SerializedName("is_admin")
    var isAdmin: Boolean? = false,
    @SerializedName("has_add_bot_admin")
    var hasAddAdminRight: Boolean? = false
)
