/*
 * Gson model grouping SelectSessionSt entries under the capitalised JSON key "Tag"; missing fields
 * stay null.
 */
package com.lanmerex.explore.bean

import com.google.gson.annotations.SerializedName

class TagGroupSt(
  @field:SerializedName("Tag") var tag: String? = null,
  @field:SerializedName("sessionList") var sessionList: List<SelectSessionSt>? = null
)
