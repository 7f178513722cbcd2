/*
 * Gson-mapped prompt record whose equals compares all four fields.
 */
package com.lanmerex.config.data

import com.google.gson.annotations.SerializedName

class PromptInfo {
    @SerializedName("id")
    var id:Int = 0

    @SerializedName("template")
    var template:String? = null

    /**
     * This field is read from the JSON key "default" and compared with map equality, so entry
     * order does not matter and null matches only null.
     */
    @SerializedName("default")
    var default:Map<String,String>? = null

    @SerializedName("translatorId")
    var translatorId: Int = 0

    override fun equals(other: Any?): Boolean {
        return other is PromptInfo && this.id == other.id && this.template == other.template &&
                this.default == other.default && this.translatorId == other.translatorId
    }
}
