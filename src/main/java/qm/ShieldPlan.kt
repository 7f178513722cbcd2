package qm

/**
 * A masked-word plan: whether it is on, its words (the recommended list or the user's own), and
 * the dialogs it applies to (chosen one by one, or all groups / all channels).
 */
class ShieldPlan(
    private val switchOn: Boolean,
    private val words: List<String>,
    private val recommended: Boolean,
    private val dialogIds: List<Long>?,
    private val groupSelected: Boolean,
    private val channelSelected: Boolean
) {
    fun isSwitchOn() = switchOn

    fun wordCount() = words.size

    fun isRecommended() = recommended

    fun dialogIds() = dialogIds

    fun isGroupSelected() = groupSelected

    fun isChannelSelected() = channelSelected

    fun dialogCount() = dialogIds?.size ?: 0
}
