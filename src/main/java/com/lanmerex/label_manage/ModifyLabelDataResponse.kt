/*
 * Holds the Bundle list sent back after a modification; it is nullable but defaults to empty when
 * left out of the constructor.
 */
package com.lanmerex.label_manage

data class ModifyLabelDataResponse(
    val bundleList: List<Bundle>? = emptyList()
)
