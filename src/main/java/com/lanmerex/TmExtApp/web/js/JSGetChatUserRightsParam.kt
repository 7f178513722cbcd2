package com.lanmerex.TmExtApp.web.js

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName as b_2

@Keep
data class JSGetChatUserRightsParam(
    @b_2("chat_id")
    var chatId: Long? = null,
    @b_2("only_cache")
    var onlyCache: Boolean? = false,
) {
    fun isValid(): Boolean {
        return this.chatId != null
    }
}
