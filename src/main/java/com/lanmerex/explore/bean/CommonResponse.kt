/*
 * Holds a single success flag, compared by value as a data class.
 */
package com.lanmerex.explore.bean

data class CommonResponse(val success: Boolean)
