package ai

/**
 * One own-AI provider the user can add a key for: its id (the AI type the key is kept under),
 * name, site and whether it is switched on.
 */
data class OwnAiEntry(
    val id: Int,
    val name: String,
    val url: String?,
    val enabled: Boolean
)
