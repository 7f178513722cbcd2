package org.telegram.messenger;

/**
 * Stand-in for the host client's per-account holder: the account's config.
 */
public class AccountInstance {

    private static final AccountInstance[] instances = new AccountInstance[UserConfig.MAX_ACCOUNT_COUNT];
    private final int account;

    private AccountInstance(int account) {
        this.account = account;
    }

    public static synchronized AccountInstance getInstance(int account) {
        if (instances[account] == null) instances[account] = new AccountInstance(account);
        return instances[account];
    }

    public ContactsController getContactsController() {
        return ContactsController.getInstance(account);
    }

    public UserConfig getUserConfig() {
        return UserConfig.getInstance(account);
    }


    public NotificationCenter getNotificationCenter() {
        return NotificationCenter.getInstance(account);
    }

    public org.telegram.tgnet.ConnectionsManager getConnectionsManager() {
        return org.telegram.tgnet.ConnectionsManager.getInstance(account);
    }

    public int getCurrentAccount() {
        return account;
    }

    public FileLoader getFileLoader() {
        return FileLoader.getInstance(account);
    }

    public MediaDataController getMediaDataController() {
        return MediaDataController.getInstance(account);
    }

    public MessagesController getMessagesController() {
        return MessagesController.getInstance(account);
    }

    public MessagesStorage getMessagesStorage() {
        return MessagesStorage.getInstance(account);
    }
}
