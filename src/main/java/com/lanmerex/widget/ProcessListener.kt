package com.lanmerex.widget

/**
 * Told when a background call starts (true) and ends (false).
 */
fun interface ProcessListener {
    fun onProcess(processing: Boolean)

    fun onStart() = onProcess(true)

    fun onFinish() = onProcess(false)
}
