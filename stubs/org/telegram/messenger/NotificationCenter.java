package org.telegram.messenger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the host client's notification center: observers per notification id, one center
 * per account and a global one, posting to the observers at once.
 */
public class NotificationCenter {

    public static final int aiTranslated = 1001;
    private static final Map<Integer, NotificationCenter> instances = new HashMap<>();
    public static final int showBulletin = 1002;
    private final int account;
    private final Map<Integer, ArrayList<NotificationCenterDelegate>> observers = new HashMap<>();

    private NotificationCenter(int account) {
        this.account = account;
    }

    public void addObserver(NotificationCenterDelegate observer, int id) {
        observers.computeIfAbsent(id, k -> new ArrayList<>()).add(observer);
    }

    public static NotificationCenter getGlobalInstance() {
        return getInstance(-1);
    }

    public static synchronized NotificationCenter getInstance(int account) {
        return instances.computeIfAbsent(account, NotificationCenter::new);
    }

    public interface NotificationCenterDelegate {
        void didReceivedNotification(int id, int account, Object... args);
    }

    public void postNotificationName(int id, Object... args) {
        ArrayList<NotificationCenterDelegate> list = observers.get(id);
        if (list != null) {
            for (NotificationCenterDelegate observer : new ArrayList<>(list)) {
                observer.didReceivedNotification(id, account, args);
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
