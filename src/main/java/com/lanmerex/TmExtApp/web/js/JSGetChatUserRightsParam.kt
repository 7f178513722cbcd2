/*
 * Holds chat_id and only_cache read from JSON by Gson; isValid accepts it only when chatId is
 * present.
 */
package com.lanmerex.TmExtApp.web.js

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class JSGetChatUserRightsParam(
    @SerializedName("chat_id")
    var chatId: Long? = null,
    @SerializedName("only_cache")
    var onlyCache: Boolean? = false,
) {
    fun isValid(): Boolean {
        return this.chatId != null
    }
}
