package org.telegram.messenger;

import android.content.SharedPreferences;

/**
 * Stand-in for the host client's messages controller: its global settings store, one per account, and input peers.
 */
public class MessagesController {

    /** The chats known to the account, by chat id; the start and the tests fill it. */
    public final java.util.Map<Long, org.telegram.tgnet.TLRPC.Chat> chats = new java.util.HashMap<>();
    private static final java.util.Map<Integer, MessagesController> instances = new java.util.HashMap<>();

    public org.telegram.tgnet.TLRPC.Chat getChat(Long id) {
        return chats.get(id);
    }

    /** A peer to address the dialog by: a user for a positive id, a chat for a negative one. */
    public org.telegram.tgnet.TLRPC.InputPeer getInputPeer(long dialogId) {
        org.telegram.tgnet.TLRPC.InputPeer peer = new org.telegram.tgnet.TLRPC.InputPeer();
        if (dialogId >= 0) {
            peer.user_id = dialogId;
        } else {
            peer.chat_id = -dialogId;
        }
        return peer;
    }

    public static SharedPreferences getGlobalNotificationsSettings() {
        return ApplicationLoader.applicationContext.getSharedPreferences("Notifications", 0);
    }

    public static synchronized MessagesController getInstance(int account) {
        return instances.computeIfAbsent(account, a -> new MessagesController());
    }
}
