package com.lanmerex.bean

import com.google.gson.annotations.SerializedName as b_2

/** An image the backend hands out by address (avatars, music artwork). */
data class ImgSt(
    @b_2("url")
    var url: String? = null
)
