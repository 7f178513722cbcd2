/*
 * Gson-mapped image whose equals matches on url alone and ignores w and h, so two null urls
 * compare equal.
 */
package com.lanmerex.config.data

import com.google.gson.annotations.SerializedName

class Image {

    @SerializedName("w")
    var w:Int = 0

    @SerializedName("h")
    var h:Int = 0

    @SerializedName("url")
    var url:String? = null

    override fun equals(other: Any?): Boolean {
        return other is Image && this.url == other.url
    }
}
