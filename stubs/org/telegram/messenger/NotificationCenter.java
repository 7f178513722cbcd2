package org.telegram.messenger;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Stand-in for the host client's notification center: observers per id, called on post.
 */
public class NotificationCenter {

    private static final NotificationCenter globalInstance = new NotificationCenter();
    private static int totalEvents = 1;
    private final HashMap<Integer, ArrayList<NotificationCenterDelegate>> observers = new HashMap<>();
    public static final int refreshFeedVideo = totalEvents++;
    public static final int videoSpeedChange = totalEvents++;
    public static final int voiceMuteChange = totalEvents++;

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

    public void postNotificationName(int id, Object... args) {
        ArrayList<NotificationCenterDelegate> list = observers.get(id);
        if (list != null) {
            for (NotificationCenterDelegate observer : new ArrayList<>(list)) {
                observer.didReceivedNotification(id, UserConfig.selectedAccount, args);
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
