package perf

import android.util.Log

/**
 * Logs how long a part of the app took to set up.
 */
object InitTimeLogger {

    private const val TAG = "InitTime"

    @JvmStatic
    fun log(costMillis: Long, moduleName: String) {
        Log.d(TAG, "$moduleName: $costMillis ms")
    }

    @JvmStatic
    fun logTime(costMillis: Long, moduleName: String) {
        log(costMillis, moduleName)
    }

    @JvmStatic
    fun logInflateTime(costMillis: Long, moduleName: String) = log(costMillis, moduleName)

    @JvmStatic
    fun logInitTime(costMillis: Long, moduleName: String) = log(costMillis, moduleName)

    @JvmStatic
    fun record(costMillis: Long, moduleName: String) = log(costMillis, moduleName)
}
