/*
 * Carries only a success flag as the response body.
 */
package com.lanmerex.mydisk

data class CommonResponse(
    val success:Boolean,
)
