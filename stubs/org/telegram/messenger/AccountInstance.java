package org.telegram.messenger;

/**
 * Stand-in for the host client's per-account bundle: the account's notification center.
 */
public class AccountInstance {

    private static final AccountInstance[] Instance = new AccountInstance[UserConfig.MAX_ACCOUNT_COUNT];
    private final int currentAccount;

    public AccountInstance(int account) {
        currentAccount = account;
    }

    public static synchronized AccountInstance getInstance(int account) {
        if (Instance[account] == null) {
            Instance[account] = new AccountInstance(account);
        }
        return Instance[account];
    }

    public NotificationCenter getNotificationCenter() {
        return NotificationCenter.getInstance(currentAccount);
    }
}
