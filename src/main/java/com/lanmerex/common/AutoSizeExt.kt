package com.lanmerex.common

/** dp to px at the AutoSize density, as [AutoSizeEtx.dp]. */
fun dp(value: Float): Int = AutoSizeEtx.dp(value)

/** dp to px at the AutoSize density, unrounded, as [AutoSizeEtx.dpf2]. */
fun dpf2(value: Float): Float = AutoSizeEtx.dpf2(value)
