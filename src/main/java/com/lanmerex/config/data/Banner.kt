package com.lanmerex.config.data

import com.google.gson.annotations.SerializedName as b_2

class Banner{

    @b_2("id")
    var id:Long = 0

    @b_2("startTs")
    var startTs:Long = 0

    @b_2("endTs")
    var endTs:Long = 0

    @b_2("image")
    var image:Image? = null

    @b_2("target")
    var target:String? = null

    /**
     * Equality ignores startTs, endTs and target; the image is compared by url alone.
     */
    override fun equals(other: Any?): Boolean {
        if (other is Banner){
            return this.id == other.id && image == other.image
        }
        return false
    }
}
