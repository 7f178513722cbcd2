/*
 * Holds a token, bot id and write time ("ct") with the nested BotAuthInfo kept under
 * "ori_auth_ret", all mapped by Gson.
 */
package com.lanmerex.TmExApp.api.bot.data

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Only validityPeriod is non-nullable; the other fields default to an empty string, null or zero.
 */
@Keep
data class BotAuthLocalInfo(
    @SerializedName("token")
    var token: String? = "",

    @SerializedName("ori_auth_ret")
    var oriBotAuthData: BotAuthInfo? = null,
    @SerializedName("bot_id")
    var botId: Long? = 0,

    @SerializedName("ct")
    var writeTime: Long? = 0,
    @SerializedName("validity_period")
    var validityPeriod: Long = 0,
)
