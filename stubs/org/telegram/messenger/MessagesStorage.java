package org.telegram.messenger;

import java.util.ArrayList;

import org.telegram.tgnet.ConnectionsManager;
import org.telegram.tgnet.TLRPC;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the host client's local database: its queue, and users and chats read from what
 * the server state holds.
 */
public class MessagesStorage {

    private static final MessagesStorage[] instances = new MessagesStorage[4];
    private final DispatchQueue storageQueue = new DispatchQueue("storageQueue");

    private int currentAccount;

    public AccountInstance getAccountInstance() {
        return AccountInstance.getInstance(currentAccount);
    }

    public void getChatsInternal(String ids, ArrayList<TLRPC.Chat> result) {
        for (String id : ids.split(",")) {
            TLRPC.Chat chat = ConnectionsManager.chats.get(Long.parseLong(id.trim()));
            if (chat != null) result.add(chat);
        }
    }

    public static synchronized MessagesStorage getInstance(int account) {
        if (instances[account] == null) {
            instances[account] = new MessagesStorage();
            instances[account].currentAccount = account;
        }
        return instances[account];
    }

    /** The stored message of this account's server state, or null. */
    public TLRPC.Message getMessage(long dialogId, long msgId) {
        int account = java.util.Arrays.asList(instances).indexOf(this);
        Map<Long, ArrayList<TLRPC.Message>> dialogs = ConnectionsManager.messages.get(account);
        ArrayList<TLRPC.Message> list = dialogs == null ? null : dialogs.get(dialogId);
        if (list != null) {
            for (TLRPC.Message message : list) {
                if (message.id == msgId) return message;
            }
        }
        return null;
    }

    public DispatchQueue getStorageQueue() {
        return storageQueue;
    }

    public void getUsersInternal(ArrayList<Long> ids, ArrayList<TLRPC.User> result) {
        for (Long id : ids) {
            TLRPC.User user = ConnectionsManager.users.get(id);
            if (user != null) result.add(user);
        }
    }

    public static class TopicKey {
        public long dialogId;
        public long topicId;

        public static TopicKey of(long dialogId, long topicId) {
            TopicKey key = new TopicKey();
            key.dialogId = dialogId;
            key.topicId = topicId;
            return key;
        }
    }

    public final Map<String, org.telegram.tgnet.TLRPC.Message> customParams = new HashMap<>();

    public void updateMessageCustomParams(long dialogId, org.telegram.tgnet.TLRPC.Message message) {
        synchronized (customParams) {
            customParams.put(dialogId + "_" + message.id, message);
        }
    }

    private org.telegram.SQLite.SQLiteDatabase database;

    public void checkSQLException(Throwable e) {
        FileLog.e(e);
    }

    public synchronized org.telegram.SQLite.SQLiteDatabase getDatabase() {
        if (database == null) database = new org.telegram.SQLite.SQLiteDatabase(currentAccount);
        return database;
    }

    /** Unread chats of the account, as the dialogs list counted them. */
    public int mainUnreadCount;

    public int getMainUnreadCount() {
        return mainUnreadCount;
    }

    /** Runs the task on the account's storage queue. */
    public void execute(Runnable task) {
        getStorageQueue().postRunnable(task);
    }

    /** Keeps users and chats in the account's store. */
    public void putUsersAndChats(java.util.List<org.telegram.tgnet.TLRPC.User> users, java.util.List<org.telegram.tgnet.TLRPC.Chat> chats, boolean withTransaction, boolean useQueue) {
        MessagesController controller = MessagesController.getInstance(currentAccount);
        if (users != null) for (org.telegram.tgnet.TLRPC.User user : users) controller.users.put(user.id, user);
        if (chats != null) for (org.telegram.tgnet.TLRPC.Chat chat : chats) controller.chats.put(chat.id, chat);
    }
}
