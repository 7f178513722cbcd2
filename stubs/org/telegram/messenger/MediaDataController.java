package org.telegram.messenger;

/**
 * Stand-in for the host client's per-account media data (stickers, drafts, ...): only the
 * instance is asked for.
 */
public class MediaDataController {

    private static final MediaDataController[] Instance = new MediaDataController[UserConfig.MAX_ACCOUNT_COUNT];

    public static synchronized MediaDataController getInstance(int account) {
        if (Instance[account] == null) Instance[account] = new MediaDataController();
        return Instance[account];
    }
}
