/*
 * Request payload pairing a bundle type value with a unit.
 */
package com.lanmerex.label_manage

data class AddUserLabelRequest(
    val bundleType: Int,
    val unit: Unit
)
