/*
 * Holds one explore session record that Gson maps from JSON, with each text field stored in both
 * original and translated form, and chooses which form to display. Each getCurrent method reads
 * the TranslateServer singleton's explore-translate flag on every call rather than caching it, so
 * results follow the flag's latest value. A translated value wins only when the flag is on and
 * that value is non-empty; otherwise the original is returned.
 */
package com.lanmerex.explore.bean

import com.lanmerex.bean.ImgSt
import com.lanmerex.language.TranslateServer
import com.google.gson.annotations.SerializedName

open class SessionSt(
  @field:SerializedName("localId") var localId: String,
  @field:SerializedName("name") var name: String,
  @field:SerializedName("nameTrans") var nameTrans: String,
  @field:SerializedName("imgAvatar") var imageAvatar: ImgSt,
  @field:SerializedName("memberCnt") var memberCnt: Int,
  @field:SerializedName("desc") var desc: String,
  @field:SerializedName("descTrans") var descTrans: String,
  @field:SerializedName("tags") var tags: List<String>,
  @field:SerializedName("tagsTrans") var tagsTrans: List<String>,
  @field:SerializedName("linkName") var linkName: String,
  @field:SerializedName("verified") var verified: Boolean,
  @field:SerializedName("category") var category: String,
) {
  fun getCurrentDesc(): String {
    // isNullOrEmpty also guards against Gson leaving this non-null-typed field null when the JSON
    // omits it; with the flag on and descTrans "", desc is returned.
    return if (TranslateServer.getInstance().isExploreTranslateEnable && !descTrans.isNullOrEmpty()) {
      descTrans
    } else {
      desc
    }
  }

  fun getCurrentName(): String {
    return if (TranslateServer.getInstance().isExploreTranslateEnable && !nameTrans.isNullOrEmpty()) {
      nameTrans
    } else {
      name
    }
  }

  fun getCurrentTags(): List<String> {
    // With the flag on but tagsTrans an empty list, tags is returned even if tags is also empty.
    return if (TranslateServer.getInstance().isExploreTranslateEnable && !tagsTrans.isNullOrEmpty()) {
      tagsTrans
    } else {
      tags
    }
  }
}
