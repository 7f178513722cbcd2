package com.lanmerex.tlog

import android.util.Log
import org.telegram.messenger.AndroidUtilities
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The mod's logger: entries go to the Android log and are buffered for the day's
 * `lanmerex-log` file in the app's logs folder; [flush] writes the buffer out.
 */
object TLog {

    private const val DEFAULT_TAG = "TLog"
    private const val FLUSH_SIZE = 8 * 1024

    private val buffer = StringBuilder()

    fun d(message: String) = d(DEFAULT_TAG, message)

    fun d(tag: String, message: String) {
        Log.d(tag, message)
        append("D", tag, message)
    }

    fun e(message: String) = e(DEFAULT_TAG, message)

    fun e(tag: String, message: String) {
        Log.e(tag, message)
        append("E", tag, message)
    }

    fun e(e: Throwable) {
        Log.e(DEFAULT_TAG, "error", e)
        append("E", DEFAULT_TAG, Log.getStackTraceString(e))
    }

    /** Appends the buffered entries to today's log file. */
    @Synchronized
    fun flush() {
        if (buffer.isEmpty()) return
        try {
            val day = SimpleDateFormat("yyyyMMdd", Locale.US).format(Date())
            File(AndroidUtilities.getLogsDir(), "lanmerex-log-$day.txt").appendText(buffer.toString())
            buffer.setLength(0)
        } catch (e: Exception) {
            Log.e(DEFAULT_TAG, "flush", e)
        }
    }

    @Synchronized
    private fun append(level: String, tag: String, message: String) {
        val time = SimpleDateFormat("MM-dd HH:mm:ss.SSS", Locale.US).format(Date())
        buffer.append(time).append(' ').append(level).append('/').append(tag).append(": ").append(message).append('\n')
        if (buffer.length >= FLUSH_SIZE) flush()
    }
}
