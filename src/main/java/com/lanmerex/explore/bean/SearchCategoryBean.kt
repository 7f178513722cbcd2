/*
 * Category name with its sessions, read from the JSON key sessionList and possibly null.
 */
package com.lanmerex.explore.bean

import com.google.gson.annotations.SerializedName

data class SearchCategoryBean(
    val category: String,
    @SerializedName("sessionList")
    val sessionList: List<SessionSt>?,
)
