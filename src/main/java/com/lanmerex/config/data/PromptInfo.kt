package com.lanmerex.config.data

import com.google.gson.annotations.SerializedName as b_2

class PromptInfo {
    @b_2("id")
    var id:Int = 0

    @b_2("template")
    var template:String? = null

    @b_2("default")
    var default:Map<String,String>? = null

    @b_2("translatorId")
    var translatorId: Int = 0

    /**
     * All four fields must match, and the default maps compare by entries regardless of order.
     */
    override fun equals(other: Any?): Boolean {
        return other is PromptInfo && this.id == other.id && this.template == other.template &&
                this.default == other.default && this.translatorId == other.translatorId
    }
}
