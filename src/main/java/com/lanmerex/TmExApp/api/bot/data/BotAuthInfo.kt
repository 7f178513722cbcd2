package com.lanmerex.TmExApp.api.bot.data

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as b_2

/**
 * All three fields are nullable with no defaults, so every construction must pass each one.
 */
@Keep
data class BotAuthInfo(
    @b_2("token")
    var token: String?,
    @b_2("user")
    var userInfo: SimpleUserInfo?,
    @b_2("bot")
    var botInfo: SimpleUserInfo?,
)
