package org.telegram.messenger;

/**
 * Stand-in for the host client's notifications controller: per account, whether unread counts
 * show as badges (the host's setting "badgeNumber", on by default).
 */
public class NotificationsController {

    private static final NotificationsController[] instances = new NotificationsController[UserConfig.MAX_ACCOUNT_COUNT];

    public boolean showBadgeNumber;

    private NotificationsController(int account) {
        showBadgeNumber = MessagesController.getMainSettings(account).getBoolean("badgeNumber", true);
    }

    public static synchronized NotificationsController getInstance(int account) {
        if (instances[account] == null) instances[account] = new NotificationsController(account);
        return instances[account];
    }
}
