/*
 * One tab with an attribute key, a name and options; multiple is false by default.
 */
package com.lanmerex.explore.bean

class ExploreDetailTagBean(
    val attr: String,
    val name: String,
    val options: List<String>,
    val multiple: Boolean = false,
    val displayAll: String = ""
)
