/*
 * Gson-mapped translator option whose equals compares all five stored fields, while the two
 * derived flags are computed from transType.
 */
package com.lanmerex.config.data

import com.google.gson.annotations.SerializedName

class SupportTranslator{
    @SerializedName("id")
    var id: Int = 0

    @SerializedName("display")
    var display: String? = null

    @SerializedName("accRate")
    var accRate: Int = 0

    @SerializedName("transType")
    var transType: Int = 0

    @SerializedName("aiType")
    var aiType: Int = 0

    /**
     * A transType of 2 makes this true and 1 sets isAi instead, so at most one flag holds and any
     * other value leaves both false.
     */
    val isSelf:Boolean
        get() = transType==2

    val isAi:Boolean
        get() = transType == 1

    override fun equals(other: Any?): Boolean {
        if (other is SupportTranslator){
            return this.id == other.id && this.display == other.display && this.accRate == other.accRate &&
                    this.transType == other.transType && this.aiType == other.aiType
        }
        return false
    }
}
