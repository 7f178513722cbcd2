package org.telegram.messenger;

/**
 * Stand-in for the host client's account config: the account in use, each account's user id and
 * its files folder.
 */
public class UserConfig {

    public static final int MAX_ACCOUNT_COUNT = 10;
    private static final UserConfig[] Instance = new UserConfig[MAX_ACCOUNT_COUNT];
    public long clientUserId;
    public int currentAccount;
    public static int selectedAccount;

    public UserConfig(int account) {
        currentAccount = account;
    }

    public long getClientUserId() {
        return clientUserId;
    }

    public static java.io.File getFileRootDir() {
        java.io.File dir = new java.io.File(ApplicationLoader.applicationContext.getFilesDir(), "lanmerex");
        dir.mkdirs();
        return dir;
    }

    public static synchronized UserConfig getInstance(int account) {
        if (Instance[account] == null) {
            Instance[account] = new UserConfig(account);
        }
        return Instance[account];
    }

    public java.io.File getUserFileRootDir() {
        java.io.File dir = new java.io.File(getFileRootDir(), String.valueOf(clientUserId));
        dir.mkdirs();
        return dir;
    }

    public boolean isClientActivated() {
        return clientUserId != 0;
    }
}
