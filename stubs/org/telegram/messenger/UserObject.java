package org.telegram.messenger;

import org.telegram.tgnet.TLRPC;

/**
 * Stand-in for the host client's user helpers: a user's display name.
 */
public class UserObject {

    public static String getPublicUsername(TLRPC.User user) {
        return user == null || user.username == null || user.username.isEmpty() ? null : user.username;
    }

    public static String getUserName(TLRPC.User user) {
        String name = ((user.first_name == null ? "" : user.first_name) + " " + (user.last_name == null ? "" : user.last_name)).trim();
        return name.isEmpty() && user.phone != null ? "+" + user.phone : name;
    }

    /** A user the server no longer has a name for. */
    public static boolean isDeleted(TLRPC.User user) {
        return user == null || user.first_name == null && user.last_name == null && user.phone == null && user.username == null;
    }

    /** The service accounts: notifications (777000) and verification codes (42777). */
    public static boolean isService(long id) {
        return id == 777000 || id == 42777;
    }

    /** Whether username is the user's public username. */
    public static boolean hasPublicUsername(TLRPC.User user, String username) {
        return user != null && user.username != null && user.username.equalsIgnoreCase(username);
    }

    public static Long getEmojiStatusDocumentId(TLRPC.User user) {
        return user == null || user.emoji_status == null ? null : user.emoji_status.document_id;
    }
}
