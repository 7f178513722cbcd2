/*
 * Result object whose one field, ret, is serialized under the key ret.
 */
package com.lanmerex.TmExtApp.web.js

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class JSRetSuccess(
    @SerializedName("ret")
    var ret:Int = 0
)
