package com.lanmerex.TmExApp.api.bot.data

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * The bot web app's launch data (tgWebAppData) sent for a bot auth token.
 */
@Keep
data class BotAuthRequest(
    @SerializedName("init_data")
    var initData: String?,
    @SerializedName("bot_id")
    var botId: Long?,
)
