package logging

/**
 * Log tags named after the logging object's class.
 */
object LogTags {
    fun tagOf(obj: Any): String = obj.javaClass.simpleName
}
