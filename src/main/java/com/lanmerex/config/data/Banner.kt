/*
 * Gson-mapped banner whose equals compares only id and image, so startTs, endTs and target never
 * affect equality.
 */
package com.lanmerex.config.data

import com.google.gson.annotations.SerializedName

class Banner{

    @SerializedName("id")
    var id:Long = 0

    @SerializedName("startTs")
    var startTs:Long = 0

    @SerializedName("endTs")
    var endTs:Long = 0

    @SerializedName("image")
    var image:Image? = null

    @SerializedName("target")
    var target:String? = null

    override fun equals(other: Any?): Boolean {
        if (other is Banner){
            // Image comparison defers to Image.equals, which matches on url alone.
            return this.id == other.id && image == other.image
        }
        return false
    }
}
