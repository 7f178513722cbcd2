package org.telegram.messenger;

import org.telegram.tgnet.TLRPC;

/**
 * Stand-in for the host client's chat helpers: a broadcast channel as opposed to a group.
 */
public class ChatObject {

    public static boolean isChannelAndNotMegaGroup(TLRPC.Chat chat) {
        return chat != null && chat.broadcast && !chat.megagroup;
    }
}
