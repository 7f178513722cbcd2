/*
 * Groups one unit record (this package's Unit, not kotlin.Unit), its ban entries and its remark.
 */
package com.lanmerex.label_manage

data class GetUserLabelInfoResponse(
    val bundleUnitInfo: Unit,
    val bannedInfo: List<BannedInfo>,
    val remarkInfo: RemarkInfo
)
