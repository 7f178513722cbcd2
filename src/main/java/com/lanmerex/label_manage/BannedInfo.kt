/*
 * Groups a ban type with its list of banned unit entries.
 */
package com.lanmerex.label_manage

data class BannedInfo(
    val banType: Int,
    val bannedUnitList: List<BannedUnitInfo>
)
