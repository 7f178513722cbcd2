package org.telegram.messenger;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Stand-in for the host client's notification center, global and per account: observers per id,
 * called on post.
 */
public class NotificationCenter {

    private static final NotificationCenter[] Instance = new NotificationCenter[UserConfig.MAX_ACCOUNT_COUNT];
    private static int totalEvents = 1;
    private final int currentAccount;
    public static final int fileLoadFailed = totalEvents++;
    public static final int fileLoadProgressChanged = totalEvents++;
    public static final int fileLoaded = totalEvents++;
    private static final NotificationCenter globalInstance = new NotificationCenter(UserConfig.MAX_ACCOUNT_COUNT);
    private final HashMap<Integer, ArrayList<NotificationCenterDelegate>> observers = new HashMap<>();
    public static final int refreshFeedVideo = totalEvents++;
    public static final int videoSpeedChange = totalEvents++;
    public static final int voiceMuteChange = totalEvents++;

    public NotificationCenter(int account) {
        currentAccount = account;
    }

    public interface NotificationCenterDelegate {
        void didReceivedNotification(int id, int account, Object... args);
    }

    public void addObserver(NotificationCenterDelegate observer, int id) {
        ArrayList<NotificationCenterDelegate> list = observers.computeIfAbsent(id, k -> new ArrayList<>());
        if (!list.contains(observer)) {
            list.add(observer);
        }
    }

    public static NotificationCenter getGlobalInstance() {
        return globalInstance;
    }

    public static synchronized NotificationCenter getInstance(int account) {
        if (Instance[account] == null) {
            Instance[account] = new NotificationCenter(account);
        }
        return Instance[account];
    }

    public void postNotificationName(int id, Object... args) {
        ArrayList<NotificationCenterDelegate> list = observers.get(id);
        if (list != null) {
            for (NotificationCenterDelegate observer : new ArrayList<>(list)) {
                observer.didReceivedNotification(id, currentAccount, args);
            }
        }
    }

    public void removeObserver(NotificationCenterDelegate observer, int id) {
        ArrayList<NotificationCenterDelegate> list = observers.get(id);
        if (list != null) {
            list.remove(observer);
        }
    }
}
