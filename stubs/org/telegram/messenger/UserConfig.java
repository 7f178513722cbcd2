package org.telegram.messenger;

/**
 * Stand-in for the host client's account config: the account in use.
 */
public class UserConfig {

    public static int selectedAccount;
}
