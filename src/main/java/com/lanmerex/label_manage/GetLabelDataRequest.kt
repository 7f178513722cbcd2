package com.lanmerex.label_manage

// 请求消息结构
data class GetLabelDataRequest(
    val withInitCheck: Boolean?,
    val bundleType: Int,  // 关联BundleType枚举
    val withUnit: Boolean
)
