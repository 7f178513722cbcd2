package com.lanmerex.explore.bean

import com.google.gson.annotations.SerializedName as b_2

class CategorySt {

    @b_2("sessions")
    var sessions: List<SessionSt>? = null

    /**
     * Both fields default to null and stay null when absent, so callers must null-check them.
     */
    @b_2("filter")
    var filter: HashMap<String, List<String>>? = null

    companion object {
        const val FILTER_KEY_TAG = "tag"
        const val FILTER_KEY_TRANS_TAG = "tagTrans"
        const val FILTER_KEY_LANG = "language"
    }
}
