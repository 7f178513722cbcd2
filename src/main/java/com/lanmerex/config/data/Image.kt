package com.lanmerex.config.data

import com.google.gson.annotations.SerializedName as b_2

class Image {

    @b_2("w")
    var w:Int = 0

    @b_2("h")
    var h:Int = 0

    @b_2("url")
    var url:String? = null

    /**
     * Width and height are ignored, so images with the same url are equal.
     */
    override fun equals(other: Any?): Boolean {
        return other is Image && this.url == other.url
    }
}
