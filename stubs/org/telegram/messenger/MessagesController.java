package org.telegram.messenger;

import android.content.SharedPreferences;
import java.util.ArrayList;
import java.util.HashMap;
import org.telegram.tgnet.TLRPC;

/**
 * Stand-in for the host client's messages controller: its global settings store, and per
 * account the datacenter of web files.
 */
public class MessagesController {

    private static final MessagesController[] instances = new MessagesController[UserConfig.MAX_ACCOUNT_COUNT];

    public int webFileDatacenterId = 4;

    public static SharedPreferences getGlobalNotificationsSettings() {
        return ApplicationLoader.applicationContext.getSharedPreferences("Notifications", 0);
    }

    public static synchronized MessagesController getInstance(int account) {
        if (instances[account] == null) instances[account] = new MessagesController();
        return instances[account];
    }
    public final HashMap<Long, TLRPC.Chat> chats = new HashMap<>();
    public int maxCaptionLength = 1024;
    public int maxMessageLength = 4096;
    /** Stars a peer's privacy settings charge per message, as the server reported them. */
    public final HashMap<Long, Long> sendPaidMessagesStars = new HashMap<>();
    public final HashMap<Long, TLRPC.User> users = new HashMap<>();

    /** The mod's legacy auto-repeat-send entries of an account. */
    public static SharedPreferences getMessagePollingSettings(int account) {
        return ApplicationLoader.applicationContext.getSharedPreferences("message_polling" + account, 0);
    }

    public long getSendPaidMessagesStars(long dialogId) {
        Long stars = sendPaidMessagesStars.get(dialogId);
        return stars == null ? 0 : stars;
    }

    /** The charge a peer who only accepts messages from contacts sets for others, or null. */
    public Long isUserContactBlocked(long dialogId) {
        return dialogId > 0 && !users.containsKey(dialogId) ? sendPaidMessagesStars.get(dialogId) : null;
    }

    public void putChats(ArrayList<TLRPC.Chat> list, boolean fromCache) {
        for (TLRPC.Chat chat : list) chats.put(chat.id, chat);
    }

    public void putUsers(ArrayList<TLRPC.User> list, boolean fromCache) {
        for (TLRPC.User user : list) users.put(user.id, user);
    }
}
