/*
 * Carries a bundle type together with the Bundle entries to modify.
 */
package com.lanmerex.label_manage

data class ModifyLabelDataRequest(
    val bundleType: Int,
    val bundleList: List<Bundle>
)
