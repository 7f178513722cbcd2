package lw

import java.util.concurrent.Executor
import java.util.concurrent.Executors

/**
 * One background thread for small jobs off the UI thread (saving files).
 */
object BackgroundTaskExecutor {

    val executor: Executor = Executors.newSingleThreadExecutor()
}
