/*
 * Gson model mapping a GitHub user's login, id, avatar and profile URLs onto nullable fields, kept
 * from shrinking.
 */
package com.lanmerex.TmExtApp.api.test

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class TestGitHubUserJson(
    @SerializedName("login")
    var name: String? = "",

    @SerializedName("id")
    var id: Long? = 0,

    @SerializedName("avatar_url")
    var avatarUrl: String? = "",

    @SerializedName("html_url")
    var htmlUrl: String? = ""
)
