package com.lanmerex.TmExtApp.web.js

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName as b_2

/**
 * ret is non-nullable and is 0 unless set.
 */
@Keep
data class JSRetSuccess(
    @b_2("ret")
    var ret:Int = 0
)
