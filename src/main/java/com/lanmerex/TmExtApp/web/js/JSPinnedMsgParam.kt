/*
 * Carries a single chat_id value, mapped from JSON by Gson.
 */
package com.lanmerex.TmExtApp.web.js

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class JSPinnedMsgParam(
    @SerializedName("chat_id")
    var chatId: Long? = 0,
)
