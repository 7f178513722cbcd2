package com.lanmerex.explore.bean

/*************************
 * 获取发现频道分类内容：分类中群组列表
 *********************************************/
data class ExploreDetailResponse(
    val sessions: List<SessionSt>,
    val next:Int,
    val hasMore:Boolean
)
