/*
 * Bundle entry where idx and name can change, while type, id and default flag stay fixed.
 */
package com.lanmerex.label_manage

data class Bundle(
    val bundleType: Int,
    val id: Int,
    var idx: Int,
    var name: String,
    val isDefault: Boolean
)
