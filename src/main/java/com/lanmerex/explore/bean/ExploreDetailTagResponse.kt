/*
 * Holds the list of ExploreDetailTagBean tabs as a data class.
 */
package com.lanmerex.explore.bean

data class ExploreDetailTagResponse(
    val tabs: List<ExploreDetailTagBean>
)
