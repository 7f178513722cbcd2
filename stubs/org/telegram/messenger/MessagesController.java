package org.telegram.messenger;

import android.content.SharedPreferences;
import java.util.ArrayList;
import java.util.HashMap;
import org.telegram.tgnet.TLRPC;
import android.util.SparseArray;

/**
 * Stand-in for the host client's messages controller: its global settings store, and per
 * account the datacenter of web files.
 */
public class MessagesController {

    private static final MessagesController[] instances = new MessagesController[UserConfig.MAX_ACCOUNT_COUNT];

    /** The map images' provider: 2 the host's web-file proxy, 3/4 a map URL, -1 none. */
    public int mapProvider = 2;
    public int webFileDatacenterId = 4;

    public static SharedPreferences getGlobalNotificationsSettings() {
        return ApplicationLoader.applicationContext.getSharedPreferences("Notifications", 0);
    }

    public static synchronized MessagesController getInstance(int account) {
        if (instances[account] == null) instances[account] = new MessagesController(account);
        return instances[account];
    }
    public final HashMap<Long, TLRPC.Chat> chats = new HashMap<>();

    /** The app config values the server sends (wallet limits and rates), kept as they came. */
    public static class Config {
        public static class Value<T> {
            private T value;

            Value(T value) {
                this.value = value;
            }

            public T get() {
                return value;
            }

            public void set(T value) {
                this.value = value;
            }
        }

        public final Value<Double> tonUsdRate = new Value<>(0d);
        public final Value<Long> walletTransferMinNanos = new Value<>(0L);
    }

    public final Config config = new Config();
    public final java.util.ArrayList<TLRPC.Dialog> dialogsUsersOnly = new java.util.ArrayList<>();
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
    public TLRPC.User getUser(Long id) {
        return users.get(id);
    }

    public Long isUserContactBlocked(long dialogId) {
        return dialogId > 0 && !users.containsKey(dialogId) ? sendPaidMessagesStars.get(dialogId) : null;
    }

    public void putChats(ArrayList<TLRPC.Chat> list, boolean fromCache) {
        for (TLRPC.Chat chat : list) chats.put(chat.id, chat);
    }

    public void putUsers(ArrayList<TLRPC.User> list, boolean fromCache) {
        for (TLRPC.User user : list) users.put(user.id, user);
    }

    public static final int DIALOG_FILTER_FLAG_CONTACTS = 0x00000001;
    public static final int DIALOG_FILTER_FLAG_NON_CONTACTS = 0x00000002;
    public static final int DIALOG_FILTER_FLAG_GROUPS = 0x00000004;
    public static final int DIALOG_FILTER_FLAG_CHANNELS = 0x00000008;
    public static final int DIALOG_FILTER_FLAG_BOTS = 0x00000010;
    public static final int DIALOG_FILTER_FLAG_EXCLUDE_MUTED = 0x00000020;
    public static final int DIALOG_FILTER_FLAG_EXCLUDE_READ = 0x00000040;
    public static final int DIALOG_FILTER_FLAG_EXCLUDE_ARCHIVED = 0x00000080;
    public static final int DIALOG_FILTER_FLAG_ALL_CHATS = DIALOG_FILTER_FLAG_CONTACTS | DIALOG_FILTER_FLAG_NON_CONTACTS | DIALOG_FILTER_FLAG_GROUPS | DIALOG_FILTER_FLAG_CHANNELS | DIALOG_FILTER_FLAG_BOTS;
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

    /** A chat opens when the user or chat it names is known. */
    public boolean checkCanOpenChat(android.os.Bundle args, org.telegram.ui.ActionBar.BaseFragment fragment) {
        return args.containsKey("user_id") ? users.containsKey(args.getLong("user_id")) : chats.containsKey(args.getLong("chat_id"));
    }

    /** The stand-in keeps no blocked list; nothing to load. */
    public void getBlockedPeers(boolean reset) {
    }

    public void addRecentFilter() {
        recentFilterShown = true;
    }

    public final androidx.collection.LongSparseArray<TLRPC.Dialog> dialogs_dict = new androidx.collection.LongSparseArray<>();

    public final HashMap<Integer, TLRPC.EncryptedChat> encryptedChats = new HashMap<>();

    public TLRPC.Dialog getDialog(long did) {
        return dialogs_dict.get(did);
    }

    public TLRPC.EncryptedChat getEncryptedChat(Integer id) {
        return encryptedChats.get(id);
    }

    /** Muted: the dialog's notify setting is "never" (2). */
    public boolean isDialogMuted(long dialogId, long topicId) {
        return getMainSettings().getInt("notify2_" + dialogId, 0) == 2;
    }

    /** Whether the recent-chats folder is in the folder list (the mod's hook in the host). */
    public boolean recentFilterShown;

    public void removeRecentFilter() {
        recentFilterShown = false;
    }

    public void resetRecentFilter() {
        updateRecentFilter();
    }

    /** The recent-chats folder is recomputed by whoever shows it. */
    public void updateRecentFilter() {
        NotificationCenter.getInstance(currentAccount).postNotificationName(NotificationCenter.recentDialogUpdate);
    }

    public static SharedPreferences getGlobalMainSettings() {
        return ApplicationLoader.applicationContext.getSharedPreferences("mainconfig", 0);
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

    /** The stand-in server's store already holds the messages an answer names; nothing is left to apply. */
    public void processUpdates(org.telegram.tgnet.TLRPC.Updates updates, boolean fromQueue) {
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
    private static final MessagesController[] Instance = new MessagesController[UserConfig.MAX_ACCOUNT_COUNT];
    public int downloadPremiumLevel;

    public static SharedPreferences getMainSettings(int account) {
        return ApplicationLoader.applicationContext.getSharedPreferences(account == 0 ? "mainconfig" : "mainconfig" + account, 0);
    }
    public String linkPrefix = "t.me";

    /** Opens the profile of the known user with that username, if there is one. */
    public void openByUserName(String username, org.telegram.ui.ActionBar.BaseFragment fragment, int type, org.telegram.messenger.browser.Browser.Progress progress) {
        for (TLRPC.User user : users.values()) {
            if (username.equalsIgnoreCase(user.username)) {
                android.os.Bundle args = new android.os.Bundle();
                args.putLong("user_id", user.id);
                fragment.presentFragment(new org.telegram.ui.ProfileActivity(args));
                return;
            }
        }
    }

    public static final int UPDATE_MASK_EMOJI_STATUS = 1 << 17;

    public boolean isPremiumUser(TLRPC.User user) {
        return user != null && user.premium;
    }
}
