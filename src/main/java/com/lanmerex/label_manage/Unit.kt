/*
 * Unit record with its bundle fields; only bundleId is var, so it can be reassigned after
 * construction.
 */
package com.lanmerex.label_manage

data class Unit(
    val unitToken: Long?,
    var bundleId:Int = 0,
    val id: Long,
    val name: String,
    val bundleType: Int,
    val bundleName: String? = null,
    val migratedFromId: Int? = null
)
