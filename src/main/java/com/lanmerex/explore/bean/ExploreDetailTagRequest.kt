/*
 * Pairs a language with a category as request data.
 */
package com.lanmerex.explore.bean

data class ExploreDetailTagRequest(
    val language: String, val category: String
)
