/*
 * Request payload giving a bundle type and a label name.
 */
package com.lanmerex.label_manage

data class CreateLabelRequest(
    val bundleType: Int,
    val name: String
)
