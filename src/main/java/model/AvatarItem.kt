package model

import org.telegram.tgnet.TLRPC

/**
 * A chat in the source selection: when it was joined and whether (and when) it was selected.
 */
data class AvatarItem(
    val chatId: Long?,
    @Transient val chat: TLRPC.Chat?,
    val extra: Any?,
    val joinTime: Long,
    var isSelected: Boolean,
    var selectTime: Long
) {
    /** The picture shown for an item without a chat. */
    val drawable: android.graphics.drawable.Drawable?
        get() = extra as? android.graphics.drawable.Drawable
}
