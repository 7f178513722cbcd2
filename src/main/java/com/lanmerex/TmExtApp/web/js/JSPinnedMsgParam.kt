package com.lanmerex.TmExtApp.web.js

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName as b_2

/**
 * chatId may be null as well as 0; nothing here checks it.
 */
@Keep
data class JSPinnedMsgParam(
    @b_2("chat_id")
    var chatId: Long? = 0,
)
