package org.telegram.messenger;

import org.telegram.tgnet.TLRPC;

/**
 * Stand-in for the host client's account config: the account in use.
 */
public class UserConfig {

    public static final int MAX_ACCOUNT_COUNT = 10;
    public static int selectedAccount;

    private static final UserConfig[] instances = new UserConfig[MAX_ACCOUNT_COUNT];
    public TLRPC.User currentUser;

    public long getClientUserId() {
        TLRPC.User user = currentUser;
        return clientUserId != 0 || user == null ? clientUserId : user.id;
    }

    public TLRPC.User getCurrentUser() {
        return currentUser;
    }

    public static synchronized UserConfig getInstance(int account) {
        if (instances[account] == null) instances[account] = new UserConfig(account);
        return instances[account];
    }

    public boolean isClientActivated() {
        return currentUser != null || clientUserId != 0;
    }
    public long clientUserId;
    public int currentAccount;

    public UserConfig(int account) {
        currentAccount = account;
    }

    public static java.io.File getFileRootDir() {
        java.io.File dir = new java.io.File(ApplicationLoader.applicationContext.getFilesDir(), "lanmerex");
        dir.mkdirs();
        return dir;
    }

    public java.io.File getUserFileRootDir() {
        java.io.File dir = new java.io.File(getFileRootDir(), String.valueOf(clientUserId));
        dir.mkdirs();
        return dir;
    }

    public static int getActivatedAccountsCount() {
        int count = 0;
        for (int a = 0; a < MAX_ACCOUNT_COUNT; a++) {
            if (getInstance(a).isClientActivated()) count++;
        }
        return count;
    }
}
