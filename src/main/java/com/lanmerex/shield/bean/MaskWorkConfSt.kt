/*
 * Holds a nullable maskType and enable flag, mapped to JSON keys by Gson.
 */
package com.lanmerex.shield.bean

import com.google.gson.annotations.SerializedName as JsonKey

class MaskWorkConfSt(
    @JsonKey("maskType")
    val maskType: Int? = null,
    @JsonKey("enable")
    val enable: Int? = null,
)
