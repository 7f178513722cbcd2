/*
 * Holds url, mode, title and type read from JSON by Gson, and turns the two integer codes into
 * yes/no checks for the caller.
 */
package com.lanmerex.TmExtApp.web.js

import android.text.TextUtils

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class JSOpenWebParam(
    @SerializedName("url")
    var url: String? = "",
    @SerializedName("mode")
    var navMode: Int? = 0,
    @SerializedName("title")
    var title: String? = "",
    @SerializedName("type")
    var openType: Int? = 0
) {
    companion object {
        private const val NAV_MODE_FULL_SCREEN = 1

        private const val OPEN_SYSTEM_WEB = 1
    }

    /**
     * A null url and an empty url both fail, since TextUtils.isEmpty treats null as empty.
     */
    fun isValid(): Boolean {
        return !TextUtils.isEmpty(url)
    }

    fun openSystemWeb(): Boolean {
        return openType == OPEN_SYSTEM_WEB
    }

    fun isFullScreen(): Boolean {
        return navMode == NAV_MODE_FULL_SCREEN
    }

}
