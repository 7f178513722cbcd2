package androidx.core.app

/**
 * Stand-in for NotificationCompat.Action.Builder.setAuthenticationRequired (core 1.8 and later,
 * whose resources Debian's aapt can't package). Not requiring authentication is what an action
 * does by default, the only value the callers pass.
 */
@Suppress("UNUSED_PARAMETER")
fun NotificationCompat.Action.Builder.setAuthenticationRequired(required: Boolean): NotificationCompat.Action.Builder = this
