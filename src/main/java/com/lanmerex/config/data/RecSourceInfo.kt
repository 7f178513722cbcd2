package com.lanmerex.config.data

import com.google.gson.annotations.SerializedName as b_2

class RecSourceInfo {

    @b_2("url")
    var url:String? = null

    @b_2("session")
    var session:SessionSourceInfo? = null

    /**
     * Equal when url and session match; session compares linkname and message ids.
     */
    override fun equals(other: Any?): Boolean {
        return other is RecSourceInfo && this.url == other.url && this.session == other.session
    }
}
