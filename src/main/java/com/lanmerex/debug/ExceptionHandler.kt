package com.lanmerex.debug

import android.os.Process

/**
 * Posted after the music provider is cleared: ends the app's process, so it starts again with
 * nothing of the old provider in memory.
 */
class ExceptionHandler : Runnable {

    override fun run() {
        Process.killProcess(Process.myPid())
    }
}
