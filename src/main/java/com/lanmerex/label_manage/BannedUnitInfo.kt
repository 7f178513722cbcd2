/*
 * Banned unit record that reports its id and unitToken as the support-structure id and token.
 */
package com.lanmerex.label_manage

import support.SupportStructures

data class BannedUnitInfo(
    val id: Long,
    val unitToken: Long,
    val name: String,
    val unitType: Int,
    val banType: Int
) : SupportStructures.SupportStructure {
    override fun getSupportStructureId(): Long = id

    override fun getSupportStructureToken(): Long = unitToken
}
