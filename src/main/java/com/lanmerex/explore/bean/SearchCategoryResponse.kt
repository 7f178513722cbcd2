package com.lanmerex.explore.bean

/*************************
 * 关键词搜索：返回数据
 ********************************************/
data class SearchCategoryResponse(
    val sessions: List<SearchCategoryBean>?,
    val next: Int,
    val hasMore: Boolean
)
