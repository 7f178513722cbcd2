/*
 * Request payload pairing a ban type with a unit id.
 */
package com.lanmerex.label_manage

data class CloseBanUserRequest(
    val banType: Int,
    val unitId: Long
)
