package com.lanmerex.config.data

import com.google.gson.annotations.SerializedName as b_2

class SessionSourceInfo {

    @b_2("linkname")
    var linkname:String? = null

    @b_2("targetMsgIds")
    var targetMsgIds:List<Int>? = null

    override fun equals(other: Any?): Boolean {
        // Message id lists compare element by element, so order and duplicates matter.
        return other is SessionSourceInfo && this.linkname == other.linkname && this.targetMsgIds == other.targetMsgIds
    }
}
