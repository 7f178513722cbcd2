/*
 * Response payload that carries one success flag for a clear-verify-code call.
 */
package com.lanmerex.login.autologin

data class CleanVerifyCodeResponse(
    val success: Boolean
)
