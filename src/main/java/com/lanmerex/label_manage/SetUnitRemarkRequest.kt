/*
 * Wraps a single RemarkInfo to be set on a unit.
 */
package com.lanmerex.label_manage

data class SetUnitRemarkRequest(
    val remarkInfo: RemarkInfo
)
