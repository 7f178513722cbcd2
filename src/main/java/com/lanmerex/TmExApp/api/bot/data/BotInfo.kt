package com.lanmerex.TmExApp.api.bot.data

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as b_2

/**
 * Both fields have defaults, giving a no-argument constructor; botId starts at 0, not null.
 */
@Keep
data class BotInfo(
    @b_2("bot_id")
    var botId: Long? = 0,
    @b_2("username")
    var botName: String? = null
)
