package com.lanmerex.TmExtApp.api.test

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as b_2

/**
 * All properties have defaults, giving a no-argument constructor.
 */
@Keep
data class TestGitHubUserJson(
    @b_2("login")
    var name: String? = "",

    @b_2("id")
    var id: Long? = 0,

    @b_2("avatar_url")
    var avatarUrl: String? = "",

    @b_2("html_url")
    var htmlUrl: String? = ""
)
