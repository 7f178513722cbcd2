/*
 * Tab record with a string type, display name and visibility flag.
 */
package com.lanmerex.bean

data class TabTitleStr(val type: String, val name: String, var visible: Boolean = true)
