package org.telegram.messenger;

/**
 * Stand-in for the host client's dialog helpers: whether a dialog id names a secret chat.
 */
public class DialogObject {

    /** Secret chats' dialog ids carry this bit. */
    public static final long ENCRYPTED_FLAG = 1L << 62;

    public static boolean isEncryptedDialog(long dialogId) {
        return dialogId > 0 && (dialogId & ENCRYPTED_FLAG) != 0;
    }
}
