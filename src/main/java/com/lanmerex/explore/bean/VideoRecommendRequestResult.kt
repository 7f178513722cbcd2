/*
 * Gson wrapper mapping the "tagGroup" array to list, which stays null when absent.
 */
package com.lanmerex.explore.bean

import com.google.gson.annotations.SerializedName

class VideoRecommendRequestResult(
  @field:SerializedName("tagGroup") var list: List<TagGroupSt>? = null
)
