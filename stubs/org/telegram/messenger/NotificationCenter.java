package org.telegram.messenger;

import java.util.ArrayList;
import java.util.HashMap;
import android.util.SparseArray;
import java.util.Map;

/**
 * Stand-in for the host client's notification center: per account, observers of numbered
 * events, called on the UI thread with what is posted.
 */
public class NotificationCenter {

    public interface NotificationCenterDelegate {
        void didReceivedNotification(int id, int account, Object... args);
    }

    private final int account;
    private static final NotificationCenter[] instances = new NotificationCenter[UserConfig.MAX_ACCOUNT_COUNT];
    private final HashMap<Integer, ArrayList<NotificationCenterDelegate>> observers = new HashMap<>();
    public static final int walletUpdate = 1;

    private NotificationCenter(int account) {
        this.account = account;
    }

    public void addObserver(NotificationCenterDelegate observer, int id) {
        ArrayList<NotificationCenterDelegate> list = observers.get(id);
        if (list == null) observers.put(id, list = new ArrayList<>());
        if (!list.contains(observer)) list.add(observer);
    }

    public static synchronized NotificationCenter getInstance(int account) {
        if (instances[account] == null) instances[account] = new NotificationCenter(account);
        return instances[account];
    }

    public void postNotificationName(int id, Object... args) {
        ArrayList<NotificationCenterDelegate> list = observers.get(id);
        if (list == null) return;
        for (NotificationCenterDelegate observer : new ArrayList<>(list)) {
            observer.didReceivedNotification(id, account, args);
        }
    }

    public void removeObserver(NotificationCenterDelegate observer, int id) {
        ArrayList<NotificationCenterDelegate> list = observers.get(id);
        if (list != null) list.remove(observer);
    }

    public static final int appDidLogout = 2;
    public static final int appUpdateAvailable = 3;
    public static final int appUpdateLoading = 4;
    public static final int messageReceivedByServer = 5;
    public static final int messageSendError = 6;
    private static final NotificationCenter global = new NotificationCenter(-1);

    public static NotificationCenter getGlobalInstance() {
        return global;
    }

    public static final int fileLoadFailed = 7;
    public static final int fileLoadProgressChanged = 8;
    public static final int fileLoaded = 9;
    public static final int refreshFeedVideo = 10;
    public static final int videoSpeedChange = 11;
    public static final int voiceMuteChange = 12;

    public static final int notifySpeedChangeAction = 13;

    public static final int aiTranslated = 14;
    public static final int showBulletin = 15;
    public static final int closeProfileActivity = 16;
    public static final int reloadHints = 17;
    public static final int userConfigUpdate = 18;
    public static final int remarkDataNotify = 19;
    public static final int privacyRulesUpdated = 20;
    public static final int didSetOrRemoveTwoStepPassword = 21;
    public static final int timelineTranslate = 22;
    public static final int timelineTranslating = 23;
    public static final int recentDialogUpdate = 24;
    public static final int emojiLoaded = 25;
    public static final int translatorChange = 26;
    public static final int preTranslatorChange = 27;
    public static final int aiTranslatorChange = 28;
    public static final int updateSearchSettings = 29;
    public static final int refreshSettingAccount = 30;
    public static final int currentUserPremiumStatusChanged = 31;
    public static final int updateInterfaces = 32;
    public static final int closePhoto = 33;
    public static final int needSetDayNightTheme = 34;
    public static final int dialogsNeedReload = 35;
    public static final int updatePlayList = 36;
    public static final int musicListProviderLightUpdate = 37;
}
