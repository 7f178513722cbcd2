/*
 * Lists unit ids to remove under a bundle type; SerializedName pins the JSON keys Gson uses.
 */
package com.lanmerex.label_manage

import com.google.gson.annotations.SerializedName

class UnitRemoveRequest(
    @SerializedName("bundleType")
    val bundleType: Int,
    @SerializedName("unitIds")
    val unitIds: List<Long>
)
