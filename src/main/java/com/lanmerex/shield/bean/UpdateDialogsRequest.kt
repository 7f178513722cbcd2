/*
 * Gson payload in which localId is written as idx and id as ruleId, plus an optional EntityInfo
 * under entityInfo.
 */
package com.lanmerex.shield.bean

import entity.EntityInfo
import com.google.gson.annotations.SerializedName as JsonKey

class UpdateDialogsRequest(
    @JsonKey("idx")
    val localId: Int,
    @JsonKey("ruleId")
    val id: Int? = null,
    @JsonKey("entityInfo")
    val entitySt: EntityInfo? = null,
)
