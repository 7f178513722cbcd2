package org.telegram.messenger;

import org.telegram.tgnet.TLRPC;

/**
 * Stand-in for the host client's auto-download controller: whether a message's media downloads
 * by itself, by the account's size limit.
 */
public class DownloadController {

    private static final DownloadController[] instances = new DownloadController[UserConfig.MAX_ACCOUNT_COUNT];
    private final int currentAccount;

    /** The messages whose files were downloaded lately. */
    public final java.util.ArrayList<MessageObject> recentDownloadingFiles = new java.util.ArrayList<>();

    public DownloadController(int account) {
        currentAccount = account;
    }

    /** 1 when the media is within the auto-download size (setting "autodownload_max_size", 10 MB), else 0. */
    public int canDownloadMedia(TLRPC.Message message) {
        TLRPC.MessageMedia media = MessageObject.getMedia(message);
        if (media == null) return 0;
        long max = MessagesController.getMainSettings(currentAccount).getLong("autodownload_max_size", 10L * 1024 * 1024);
        return media.document == null || media.document.size <= max ? 1 : 0;
    }

    /** Drops the given messages (by dialog and id) from the recent downloads. */
    public void deleteRecentFiles(java.util.ArrayList<MessageObject> messageObjects) {
        for (MessageObject messageObject : messageObjects) {
            if (messageObject == null) continue;
            recentDownloadingFiles.removeIf(m -> m.getId() == messageObject.getId() && m.getDialogId() == messageObject.getDialogId());
        }
    }

    public static synchronized DownloadController getInstance(int account) {
        if (instances[account] == null) instances[account] = new DownloadController(account);
        return instances[account];
    }
}
