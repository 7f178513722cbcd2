package com.lanmerex.TmExApp.api.bot.data

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as b_2

/**
 * Every field has a default, which gives a no-argument constructor; only validityPeriod is
 * non-null.
 */
@Keep
data class BotAuthLocalInfo(
    @b_2("token")
    var token: String? = "",

    @b_2("ori_auth_ret")
    var oriBotAuthData: BotAuthInfo? = null,
    @b_2("bot_id")
    var botId: Long? = 0,

    @b_2("ct")
    var writeTime: Long? = 0,
    @b_2("validity_period")
    var validityPeriod: Long = 0,
)
