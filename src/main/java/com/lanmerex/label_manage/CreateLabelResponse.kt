/*
 * Response payload with a bundle id and its bundle type.
 */
package com.lanmerex.label_manage

data class CreateLabelResponse(
    val bundleId: Int,
    val bundleType: Int
)
