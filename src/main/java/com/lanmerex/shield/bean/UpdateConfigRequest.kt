/*
 * Wraps an optional MaskWorkConfSt under the JSON key maskwordConf for Gson.
 */
package com.lanmerex.shield.bean

import com.google.gson.annotations.SerializedName as JsonKey

class UpdateConfigRequest(
    @JsonKey("maskwordConf")
    val maskWorkConfSt: MaskWorkConfSt? = null,
)
