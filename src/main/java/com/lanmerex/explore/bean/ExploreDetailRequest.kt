/*
 * Paged category query with filter values per key, an offset and a limit.
 */
package com.lanmerex.explore.bean

data class ExploreDetailRequest(
    val category: String,
    val filter: Map<String, List<String>>,
    val offset: Int,
    val limit: Int
)
