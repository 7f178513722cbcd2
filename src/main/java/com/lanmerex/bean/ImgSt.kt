package com.lanmerex.bean

import com.google.gson.annotations.SerializedName

/** An image the backend hands out by address (avatars, music artwork). */
data class ImgSt(
    @SerializedName("url")
    var url: String? = null
)
