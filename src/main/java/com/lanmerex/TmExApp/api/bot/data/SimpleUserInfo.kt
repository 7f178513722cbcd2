/*
 * Holds a user's id, bot flag and first and last names for Gson; the names default to empty
 * strings rather than null.
 */
package com.lanmerex.TmExApp.api.bot.data

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class SimpleUserInfo(
    @SerializedName("id")
    var id: Long? = 0,
    @SerializedName("is_bot")
    var isBot: Boolean = false,
    @SerializedName("first_name")
    var firstName: String? = "",
    @SerializedName("last_name")
    var lastName: String? = "",
)
