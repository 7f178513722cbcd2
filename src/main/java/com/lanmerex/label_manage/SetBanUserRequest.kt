/*
 * Pairs a numeric ban type with the BannedUnitInfo it applies to.
 */
package com.lanmerex.label_manage

data class SetBanUserRequest(
    val banType: Int,
    val unit: BannedUnitInfo
)
