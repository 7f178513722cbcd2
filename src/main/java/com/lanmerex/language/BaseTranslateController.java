package com.lanmerex.language;

import org.telegram.messenger.MessagesController;
import org.telegram.messenger.MessagesStorage;
import org.telegram.messenger.NotificationCenter;

/**
 * Base of the translation controllers of one account: they send their requests through the
 * config they are given and answer to the server that holds them.
 */
public abstract class BaseTranslateController {

    protected final int currentAccount;
    protected final TranslateServer mParentServer;
    protected final TranslateConfig mConfig;

    public BaseTranslateController(int account, TranslateServer parentServer, TranslateConfig config) {
        currentAccount = account;
        mParentServer = parentServer;
        mConfig = config;
    }

    public MessagesController getMessagesController() {
        return MessagesController.getInstance(currentAccount);
    }

    public NotificationCenter getNotificationCenter() {
        return NotificationCenter.getInstance(currentAccount);
    }

    public MessagesStorage getMessagesStorage() {
        return MessagesStorage.getInstance(currentAccount);
    }

    public abstract void cancelTranslations(long dialogId);

    public abstract void cleanup();
}
