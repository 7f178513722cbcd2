package com.lanmerex.explore.bean

import com.lanmerex.bean.ImgSt
import com.google.gson.annotations.SerializedName

/*************************
 * 带选中状态的群组信息
 ********************************************/

class SelectSessionSt(@SerializedName("select")
                var select: Boolean,
                      localId: String,
                      name: String,
                      nameTrans: String,
                      imageAvatar: ImgSt,
                      memberCnt: Int,
                      desc: String,
                      descTrans: String,
                      tags: MutableList<String>,
                      tagsTrans: MutableList<String>,
                      linkName: String,
                      verified: Boolean,
                      category: String):SessionSt(localId,name,nameTrans,imageAvatar,memberCnt,desc,descTrans,tags,tagsTrans,linkName,verified,category)
