package selection

import org.telegram.tgnet.TLRPC

/** A chat shown in a selection row. */
class ChatItem(val chat: TLRPC.Chat?)
