/*
 * Request payload identifying a single unit by its id.
 */
package com.lanmerex.label_manage

data class GetUserLabelInfoRequest(
    val unitId: Long
)
