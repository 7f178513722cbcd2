package org.telegram.messenger;

import android.content.SharedPreferences;
import android.util.SparseArray;

import java.util.ArrayList;

/**
 * Stand-in for the host client's messages controller: its global settings store and each
 * account's chat folders.
 */
public class MessagesController {

    public static final int DIALOG_FILTER_FLAG_CONTACTS = 0x00000001;
    public static final int DIALOG_FILTER_FLAG_NON_CONTACTS = 0x00000002;
    public static final int DIALOG_FILTER_FLAG_GROUPS = 0x00000004;
    public static final int DIALOG_FILTER_FLAG_CHANNELS = 0x00000008;
    public static final int DIALOG_FILTER_FLAG_BOTS = 0x00000010;
    public static final int DIALOG_FILTER_FLAG_EXCLUDE_MUTED = 0x00000020;
    public static final int DIALOG_FILTER_FLAG_EXCLUDE_READ = 0x00000040;
    public static final int DIALOG_FILTER_FLAG_EXCLUDE_ARCHIVED = 0x00000080;
    public static final int DIALOG_FILTER_FLAG_ALL_CHATS = DIALOG_FILTER_FLAG_CONTACTS | DIALOG_FILTER_FLAG_NON_CONTACTS | DIALOG_FILTER_FLAG_GROUPS | DIALOG_FILTER_FLAG_CHANNELS | DIALOG_FILTER_FLAG_BOTS;
    private static final MessagesController[] Instance = new MessagesController[UserConfig.MAX_ACCOUNT_COUNT];
    public final java.util.concurrent.ConcurrentHashMap<Long, org.telegram.tgnet.TLRPC.Chat> chats = new java.util.concurrent.ConcurrentHashMap<>();
    public final int currentAccount;
    public SparseArray<DialogFilter> dialogFiltersById = new SparseArray<>();

    public static class DialogFilter {
        public ArrayList<Long> alwaysShow = new ArrayList<>();
        public int flags;
        public int id;
        public String name;
        public ArrayList<Long> neverShow = new ArrayList<>();
        public int order;
        public androidx.collection.LongSparseArray<Integer> pinnedDialogs = new androidx.collection.LongSparseArray<>();
    }

    public MessagesController(int account) {
        currentAccount = account;
    }

    public org.telegram.tgnet.TLRPC.Chat getChat(Long id) {
        return chats.get(id);
    }

    public static synchronized MessagesController getInstance(int account) {
        if (Instance[account] == null) {
            Instance[account] = new MessagesController(account);
        }
        return Instance[account];
    }

    public static SharedPreferences getGlobalNotificationsSettings() {
        return ApplicationLoader.applicationContext.getSharedPreferences("Notifications", 0);
    }

    public org.telegram.tgnet.TLRPC.InputPeer getInputPeer(long dialogId) {
        org.telegram.tgnet.TLRPC.InputPeer peer = new org.telegram.tgnet.TLRPC.InputPeer();
        if (dialogId > 0) {
            peer.user_id = dialogId;
        } else {
            peer.chat_id = -dialogId;
        }
        return peer;
    }

    public SharedPreferences getMainSettings() {
        return ApplicationLoader.applicationContext.getSharedPreferences(currentAccount == 0 ? "mainconfig" : "mainconfig" + currentAccount, 0);
    }

    /**
     * Logs the account out: it has no user any more.
     */
    public void performLogout(int type) {
        UserConfig.getInstance(currentAccount).clientUserId = 0;
    }
}
