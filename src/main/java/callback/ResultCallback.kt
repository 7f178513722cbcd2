package callback

/**
 * Receives the result of an action.
 */
fun interface ResultCallback<T> {
    fun result(t: T)
}
