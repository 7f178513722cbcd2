package org.telegram.messenger;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Stand-in for the host client's notification center: observers per id, per account and global,
 * called on the main thread.
 */
public class NotificationCenter {

    public static final int appDidLogout = 3;
    public static final int appUpdateAvailable = 4;
    public static final int appUpdateLoading = 5;
    public static final int messageReceivedByServer = 1;
    public static final int messageSendError = 2;
    private static final NotificationCenter global = new NotificationCenter(-1);
    private static final NotificationCenter[] instances = new NotificationCenter[4];
    private final int account;
    private final HashMap<Integer, ArrayList<NotificationCenterDelegate>> observers = new HashMap<>();

    private NotificationCenter(int account) {
        this.account = account;
    }

    public void addObserver(NotificationCenterDelegate observer, int id) {
        ArrayList<NotificationCenterDelegate> list = observers.computeIfAbsent(id, k -> new ArrayList<>());
        if (!list.contains(observer)) list.add(observer);
    }

    public static NotificationCenter getGlobalInstance() {
        return global;
    }

    public static synchronized NotificationCenter getInstance(int account) {
        if (instances[account] == null) instances[account] = new NotificationCenter(account);
        return instances[account];
    }

    public void postNotificationName(int id, Object... args) {
        ArrayList<NotificationCenterDelegate> list = observers.get(id);
        if (list == null) return;
        for (NotificationCenterDelegate observer : new ArrayList<>(list)) observer.didReceivedNotification(id, account, args);
    }

    public void removeObserver(NotificationCenterDelegate observer, int id) {
        ArrayList<NotificationCenterDelegate> list = observers.get(id);
        if (list != null) list.remove(observer);
    }

    public interface NotificationCenterDelegate {
        void didReceivedNotification(int id, int account, Object... args);
    }
}
