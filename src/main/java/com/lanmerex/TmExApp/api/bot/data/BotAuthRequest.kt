package com.lanmerex.TmExApp.api.bot.data

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as b_2

/**
 * The bot web app's launch data (tgWebAppData) sent for a bot auth token.
 */
@Keep
data class BotAuthRequest(
    @b_2("init_data")
    var initData: String?,
    @b_2("bot_id")
    var botId: Long?,
)
