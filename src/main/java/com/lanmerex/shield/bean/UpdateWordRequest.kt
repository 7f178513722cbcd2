/*
 * Gson payload in which localId maps to idx and id to ruleId, with an optional recommend value and
 * a nullable word list under maskwords.
 */
package com.lanmerex.shield.bean

import com.google.gson.annotations.SerializedName as JsonKey

class UpdateWordRequest(
    @JsonKey("idx")
    val localId: Int,
    @JsonKey("ruleId")
    val id: Int? = null,
    @JsonKey("recommend")
    val recommend: Int? = null,
    @JsonKey("maskwords")
    val maskWords: List<String>? = null
)
