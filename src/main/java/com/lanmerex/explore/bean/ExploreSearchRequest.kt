package com.lanmerex.explore.bean

/*************************
 * 关键词搜索：
 ********************************************/
data class ExploreSearchRequest(
    val query: String,
    val category: String,
    val verified: Boolean,  //搜索结果群组的 verified 字段是否为 true
    val offset: Int,
    val limit: Int
)
