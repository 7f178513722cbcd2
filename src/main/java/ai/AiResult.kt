package ai

/**
 * The answer of an own-AI key check: whether the key works, and the token the app then uses.
 */
data class AiResult(
    val isSuccess: Boolean,
    val token: String?
)
