/*
 * Request payload that carries only the phone number to ask a verify code for.
 */
package com.lanmerex.login.autologin

data class GetVerifyCodeRequest(
    val phone: String
)
