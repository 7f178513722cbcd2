package com.lanmerex.explore.bean

import com.google.gson.annotations.SerializedName as b_2

/**
 * Both fields default to null, so callers must handle a missing tag or list.
 */
class TagGroupSt(
  @field:b_2("Tag") var tag: String? = null,
  @field:b_2("sessionList") var sessionList: List<SelectSessionSt>? = null
)
