/*
 * Tab record with an integer type, display name and visibility flag.
 */
package com.lanmerex.bean

data class TabTitle(val type: Int, val name: String, var visible: Boolean = true)
