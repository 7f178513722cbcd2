/*
 * Singleton notification-center delegate for subscription checks. Here checkChannelSubscription
 * and checkAccountSubscription return false and the other methods have empty bodies, so callers
 * such as the soft tunnel toggle take their unsubscribed branch.
 */
package org.torrezo.Component;

import org.telegram.messenger.NotificationCenter;

public class SubscriptionChecker implements NotificationCenter.NotificationCenterDelegate {
    public static final SubscriptionChecker INSTANCE = new SubscriptionChecker();

    private SubscriptionChecker() {
    }

    public static boolean checkChannelSubscription() {
      return false;
    }

    private static void disableIfUnsubscribed() {
       
    }

    private static boolean checkAccountSubscription(int currentAccount) {
      return false;
    }

    public static void disableCheck() {
       
    }

    public static void enableCheck() {
       
    }

    @Override
    public void didReceivedNotification(int id, int account, Object... args) {
       
    }
}
