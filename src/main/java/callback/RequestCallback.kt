package callback

/**
 * The answer of a request: success with its result, or onError with a message.
 */
interface RequestCallback<T> {
    fun onError(message: String?)

    fun success(t: T?)
}
