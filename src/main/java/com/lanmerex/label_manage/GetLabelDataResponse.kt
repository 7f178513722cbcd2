package com.lanmerex.label_manage

import util.EmptyLists

// 响应结构
data class GetLabelDataResponse(
    val bundleList: List<Bundle>? = EmptyLists.emptyList(),
    val unitList: List<Unit>? = EmptyLists.emptyList()
)
