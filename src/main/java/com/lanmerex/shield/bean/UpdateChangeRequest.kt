/*
 * Gson payload in which localId is written as idx, with optional ruleId and status values.
 */
package com.lanmerex.shield.bean

import com.google.gson.annotations.SerializedName as JsonKey

class UpdateChangeRequest(
    @JsonKey("idx")
    val localId: Int,
    @JsonKey("ruleId")
    val ruleId: Int? = null,
    @JsonKey("status")
    val status: Int? = null,
)
