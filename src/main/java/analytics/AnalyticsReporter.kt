package analytics

import org.telegram.messenger.FileLog
import tracking.PageType

/**
 * The app's usage events: each one goes to the log with its parameters.
 */
object AnalyticsReporter {

    @JvmStatic
    @JvmOverloads
    fun report(event: String, params: Map<String, Any> = emptyMap()) {
        FileLog.d("event $event $params")
    }

    @JvmStatic
    fun reportEvent(event: String) = report(event)

    /** A page the user reached. */
    @JvmStatic
    fun report(page: PageType) = report(page.event)
}
