/*
 * Gson-mapped category data: a nullable session list and a nullable filter map from a key to its
 * list of values.
 */
package com.lanmerex.explore.bean

import com.google.gson.annotations.SerializedName

class CategorySt {

    @SerializedName("sessions")
    var sessions: List<SessionSt>? = null

    @SerializedName("filter")
    var filter: HashMap<String, List<String>>? = null

    companion object {
        const val FILTER_KEY_TAG = "tag"
        const val FILTER_KEY_TRANS_TAG = "tagTrans"
        const val FILTER_KEY_LANG = "language"
    }
}
