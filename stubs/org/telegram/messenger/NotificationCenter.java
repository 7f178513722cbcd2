package org.telegram.messenger;

import android.util.SparseArray;

import java.util.ArrayList;

/**
 * Stand-in for the host client's notification center: per-account observers by event id, called
 * in turn with the arguments posted.
 */
public class NotificationCenter {

    private static final NotificationCenter[] Instance = new NotificationCenter[UserConfig.MAX_ACCOUNT_COUNT];
    private static int totalEvents = 1;
    public static final int notifySpeedChangeAction = totalEvents++;
    private final int currentAccount;
    private final SparseArray<ArrayList<NotificationCenterDelegate>> observers = new SparseArray<>();

    private NotificationCenter(int account) {
        currentAccount = account;
    }

    public void addObserver(NotificationCenterDelegate observer, int id) {
        ArrayList<NotificationCenterDelegate> list = observers.get(id);
        if (list == null) {
            observers.put(id, list = new ArrayList<>());
        }
        if (!list.contains(observer)) {
            list.add(observer);
        }
    }

    public static synchronized NotificationCenter getInstance(int account) {
        if (Instance[account] == null) {
            Instance[account] = new NotificationCenter(account);
        }
        return Instance[account];
    }

    public interface NotificationCenterDelegate {
        void didReceivedNotification(int id, int account, Object... args);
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
