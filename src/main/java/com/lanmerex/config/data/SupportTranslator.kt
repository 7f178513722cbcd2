package com.lanmerex.config.data

import com.google.gson.annotations.SerializedName as b_2

class SupportTranslator{
    @b_2("id")
    var id: Int = 0

    @b_2("display")
    var display: String? = null

    @b_2("accRate")
    var accRate: Int = 0

    @b_2("transType")
    var transType: Int = 0

    @b_2("aiType")
    var aiType: Int = 0

    /**
     * transType 2 means isSelf and 1 means isAi; any other value sets neither.
     */
    val isSelf:Boolean
        get() = transType==2

    val isAi:Boolean
        get() = transType == 1

    /**
     * Every field, including accRate and aiType, counts toward equality.
     */
    override fun equals(other: Any?): Boolean {
        if (other is SupportTranslator){
            return this.id == other.id && this.display == other.display && this.accRate == other.accRate &&
                    this.transType == other.transType && this.aiType == other.aiType
        }
        return false
    }
}
