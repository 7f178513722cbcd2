package com.lanmerex.config.data

import com.google.gson.annotations.SerializedName as b_2

class PopupInfo {
    @b_2("dialogTitle")
    var dialogTitle:String? = null

    @b_2("dialogDesc")
    var dialogDesc:String? = null

    /**
     * Equal when title and description both match; two nulls count as matching.
     */
    override fun equals(other: Any?): Boolean {
        return other is PopupInfo && this.dialogTitle == other.dialogTitle && this.dialogDesc == other.dialogDesc
    }
}
