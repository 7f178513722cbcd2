/*
 * Gson-mapped url with an optional session, where equality also runs SessionSourceInfo.equals, so
 * the nested link name and message ids must match.
 */
package com.lanmerex.config.data

import com.google.gson.annotations.SerializedName

class RecSourceInfo {

    @SerializedName("url")
    var url:String? = null

    @SerializedName("session")
    var session:SessionSourceInfo? = null

    override fun equals(other: Any?): Boolean {
        return other is RecSourceInfo && this.url == other.url && this.session == other.session
    }
}
