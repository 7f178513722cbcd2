package org.telegram.ui;

import java.util.ArrayList;

import org.telegram.messenger.MessagesStorage;

/**
 * Stand-in for the host client's chat list screen: the delegate told which chats were picked.
 */
public class DialogsActivity {

    public interface DialogsActivityDelegate {
        boolean didSelectDialogs(DialogsActivity fragment, ArrayList<MessagesStorage.TopicKey> dids, CharSequence message, boolean param, boolean notify, int scheduleDate, TopicsFragment topicsFragment);
    }
}
