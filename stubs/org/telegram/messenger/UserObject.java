package org.telegram.messenger;

import org.telegram.tgnet.TLRPC;

/**
 * Stand-in for the host client's user helpers: a user's display name.
 */
public class UserObject {

    public static String getUserName(TLRPC.User user) {
        String name = ((user.first_name == null ? "" : user.first_name) + " " + (user.last_name == null ? "" : user.last_name)).trim();
        return name.isEmpty() && user.phone != null ? "+" + user.phone : name;
    }
}
