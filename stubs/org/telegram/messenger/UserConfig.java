package org.telegram.messenger;

import org.telegram.tgnet.TLRPC;

/**
 * Stand-in for the host client's account config: the account in use.
 */
public class UserConfig {

    public static final int MAX_ACCOUNT_COUNT = 4;
    public static int selectedAccount;

    private static final UserConfig[] instances = new UserConfig[4];
    public TLRPC.User currentUser;

    public long getClientUserId() {
        TLRPC.User user = currentUser;
        return user == null ? 0 : user.id;
    }

    public TLRPC.User getCurrentUser() {
        return currentUser;
    }

    public static synchronized UserConfig getInstance(int account) {
        if (instances[account] == null) instances[account] = new UserConfig();
        return instances[account];
    }

    public boolean isClientActivated() {
        return currentUser != null;
    }
}
