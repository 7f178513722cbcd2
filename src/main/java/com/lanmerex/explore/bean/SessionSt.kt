package com.lanmerex.explore.bean

import com.lanmerex.bean.ImgSt
import com.lanmerex.language.TranslateServer
import com.google.gson.annotations.SerializedName as b_2

/**
 * Open so subclasses can extend it; each getCurrent method below returns either the translated or
 * the original field.
 */
open class SessionSt(
  @field:b_2("localId") var localId: String,
  @field:b_2("name") var name: String,
  @field:b_2("nameTrans") var nameTrans: String,
  @field:b_2("imgAvatar") var imageAvatar: ImgSt,
  @field:b_2("memberCnt") var memberCnt: Int,
  @field:b_2("desc") var desc: String,
  @field:b_2("descTrans") var descTrans: String,
  @field:b_2("tags") var tags: List<String>,
  @field:b_2("tagsTrans") var tagsTrans: List<String>,
  @field:b_2("linkName") var linkName: String,
  @field:b_2("verified") var verified: Boolean,
  @field:b_2("category") var category: String,
) {
  /**
   * The translated description is used only while explore translation is on and descTrans is
   * non-empty; otherwise desc is returned.
   */
  fun getCurrentDesc(): String {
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

  /**
   * An empty tagsTrans falls back to the whole tags list; the two lists are never mixed.
   */
  fun getCurrentTags(): List<String> {
    return if (TranslateServer.getInstance().isExploreTranslateEnable && !tagsTrans.isNullOrEmpty()) {
      tagsTrans
    } else {
      tags
    }
  }
}
