/*
 * Gson-mapped link name and list of target message ids, where equals compares the lists element by
 * element in order, so reordered ids are unequal.
 */
package com.lanmerex.config.data

import com.google.gson.annotations.SerializedName

class SessionSourceInfo {

    @SerializedName("linkname")
    var linkname:String? = null

    @SerializedName("targetMsgIds")
    var targetMsgIds:List<Int>? = null

    override fun equals(other: Any?): Boolean {
        return other is SessionSourceInfo && this.linkname == other.linkname && this.targetMsgIds == other.targetMsgIds
    }
}
