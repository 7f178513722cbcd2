package model

/**
 * One row of the privacy check: a privacy type's title, whether it is safe, the score it costs
 * when not, and its current value (0 everybody, 1 nobody, 2 contacts).
 */
class PrivacyItem(
    val title: String,
    val isSafe: Boolean,
    val score: Int,
    var isDetecting: Boolean,
    val type: Int,
    val value: Int
) {
    var isReady = false
    var isSelected = false
    var status = 0
}
