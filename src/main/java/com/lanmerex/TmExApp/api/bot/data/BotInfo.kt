/*
 * Pairs a bot's numeric id with its name, which Gson reads from the JSON key "username".
 */
package com.lanmerex.TmExApp.api.bot.data

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class BotInfo(
    @SerializedName("bot_id")
    var botId: Long? = 0,
    @SerializedName("username")
    var botName: String? = null
)
