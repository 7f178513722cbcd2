/*
 * Holds a remark attached to a unit; every field is nullable and defaults to zero or an empty
 * string.
 */
package com.lanmerex.label_manage

data class RemarkInfo(
    val id: Long? = 0,
    val name: String? = "",
    val unitType: Int? = 0,
    val remarkName: String? = ""
)
