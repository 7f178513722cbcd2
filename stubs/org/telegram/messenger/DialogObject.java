package org.telegram.messenger;

/**
 * Stand-in for the host client's dialog-id helpers: users have positive ids, chats negative ones,
 * secret chats carry bit 62.
 */
public class DialogObject {

    public static boolean isChatDialog(long dialogId) {
        return dialogId < 0 && !isEncryptedDialog(dialogId);
    }

    public static boolean isEncryptedDialog(long dialogId) {
        return (dialogId & 0x4000000000000000L) != 0 && (dialogId & 0x8000000000000000L) == 0;
    }

    public static boolean isUserDialog(long dialogId) {
        return dialogId > 0 && !isEncryptedDialog(dialogId);
    }
}
