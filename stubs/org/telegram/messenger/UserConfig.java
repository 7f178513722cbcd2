package org.telegram.messenger;

/**
 * Stand-in for the host client's account config: the account in use.
 */
public class UserConfig {

    public static final int MAX_ACCOUNT_COUNT = 4;
    public static int selectedAccount;
}
