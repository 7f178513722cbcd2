package com.lanmerex.widget

/**
 * Told the error a background call ended with.
 */
fun interface ErrorListener {
    fun onError(throwable: Throwable)
}
