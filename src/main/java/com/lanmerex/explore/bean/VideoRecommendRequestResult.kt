package com.lanmerex.explore.bean

import com.google.gson.annotations.SerializedName as b_2

/**
 * Defaults to null rather than an empty list, so callers must null-check list.
 */
class VideoRecommendRequestResult(
  @field:b_2("tagGroup") var list: List<TagGroupSt>? = null
)
