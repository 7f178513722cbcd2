/*
 * Gson-mapped dialog text whose equals requires both title and description to match, with two
 * nulls counting as a match.
 */
package com.lanmerex.config.data

import com.google.gson.annotations.SerializedName

class PopupInfo {
    @SerializedName("dialogTitle")
    var dialogTitle:String? = null

    @SerializedName("dialogDesc")
    var dialogDesc:String? = null

    override fun equals(other: Any?): Boolean {
        return other is PopupInfo && this.dialogTitle == other.dialogTitle && this.dialogDesc == other.dialogDesc
    }
}
