package com.lanmerex.explore.bean

import com.google.gson.annotations.SerializedName as b_2

/**
 * sessionList may be null, so null-check it before iterating.
 */
data class SearchCategoryBean(
    val category: String,
    @b_2("sessionList")
    val sessionList: List<SessionSt>?,
)
