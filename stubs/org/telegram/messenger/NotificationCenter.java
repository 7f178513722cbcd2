package org.telegram.messenger;

/**
 * Stand-in for the host client's notification center: only its observer interface.
 */
public class NotificationCenter {

    public interface NotificationCenterDelegate {
        void didReceivedNotification(int id, int account, Object... args);
    }
}
