package com.lanmerex.TmExApp.api.bot.data

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as b_2

/**
 * isBot is non-null and defaults to false, while names default to empty strings.
 */
@Keep
data class SimpleUserInfo(
    @b_2("id")
    var id: Long? = 0,
    @b_2("is_bot")
    var isBot: Boolean = false,
    @b_2("first_name")
    var firstName: String? = "",
    @b_2("last_name")
    var lastName: String? = "",
)
