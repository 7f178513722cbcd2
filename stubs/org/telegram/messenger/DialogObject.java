package org.telegram.messenger;

/**
 * Stand-in for the host client's dialog-id helpers.
 */
public class DialogObject {

    /** Stars a message costs for a peer, from whether the peer's full info blocks the contact. */
    public static long getMessagesStarsPrice(Long starsCharge) {
        return starsCharge == null ? 0 : starsCharge;
    }

    /** Secret chats have ids in their own range, encoded in the upper bits. */
    public static int getEncryptedChatId(long dialogId) {
        return (int) (dialogId & 0x00000000ffffffffL);
    }

    /** A secret chat's dialog id is positive with bit 62 set; user and chat ids never reach it. */
    public static boolean isEncryptedDialog(long dialogId) {
        return dialogId > 0 && (dialogId & 0x4000000000000000L) != 0;
    }

    public static boolean isChatDialog(long dialogId) {
        return dialogId < 0 && !isEncryptedDialog(dialogId);
    }

    public static boolean isUserDialog(long dialogId) {
        return dialogId > 0 && !isEncryptedDialog(dialogId);
    }
}
