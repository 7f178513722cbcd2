/*
 * Maps a JSON object holding a token plus two SimpleUserInfo records, under the keys "user" and
 * "bot", using Gson names.
 */
package com.lanmerex.TmExApp.api.bot.data

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class BotAuthInfo(
    @SerializedName("token")
    var token: String?,
    @SerializedName("user")
    var userInfo: SimpleUserInfo?,
    @SerializedName("bot")
    var botInfo: SimpleUserInfo?,
)
