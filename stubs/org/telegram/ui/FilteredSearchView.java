package org.telegram.ui;

import org.telegram.messenger.MessageObject;
import org.telegram.messenger.MessagesController;
import org.telegram.tgnet.TLRPC;

/**
 * Stand-in for the host client's media search list: the "from" line of a found message, the name
 * of the user or chat it is in.
 */
public class FilteredSearchView {

    public static CharSequence createFromInfoString(MessageObject messageObject, int arrowType) {
        long dialogId = messageObject.getDialogId();
        MessagesController controller = MessagesController.getInstance(messageObject.currentAccount);
        if (dialogId < 0) {
            TLRPC.Chat chat = controller.getChat(-dialogId);
            return chat != null && chat.title != null ? chat.title : "";
        }
        TLRPC.User user = controller.getUser(dialogId);
        if (user == null) return "";
        return user.last_name != null ? user.first_name + " " + user.last_name : user.first_name != null ? user.first_name : "";
    }
}
