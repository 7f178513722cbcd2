package org.telegram.messenger;

import org.telegram.tgnet.TLRPC;

/**
 * Stand-in for the host client's chat helpers: channels (broadcast or not), and whether the user
 * may post in one.
 */
public class ChatObject {

    public static String getPublicUsername(TLRPC.Chat chat) {
        return chat != null ? chat.username : null;
    }

    public static boolean isCanWriteToChannel(long chatId, int account) {
        TLRPC.Chat chat = MessagesController.getInstance(account).getChat(chatId);
        return chat != null && (chat.megagroup || chat.creator);
    }

    public static boolean isChannel(TLRPC.Chat chat) {
        return chat != null && (chat.broadcast || chat.megagroup);
    }

    public static boolean isChannelAndNotMegaGroup(TLRPC.Chat chat) {
        return chat != null && chat.broadcast && !chat.megagroup;
    }

    /** Whether username is the chat's public link. */
    public static boolean hasPublicLink(TLRPC.Chat chat, String username) {
        return chat != null && chat.username != null && chat.username.equalsIgnoreCase(username);
    }

    /** Whether the account is a member of the chat: not left, not kicked. */
    public static boolean isInChat(TLRPC.Chat chat) {
        return chat != null && !chat.left && !chat.kicked;
    }
}
