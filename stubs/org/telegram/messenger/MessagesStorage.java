package org.telegram.messenger;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the host client's message store: its dialog-and-topic key, and the messages whose
 * custom fields (such as a translation) were stored, by dialog and message id.
 */
public class MessagesStorage {

    public final Map<String, org.telegram.tgnet.TLRPC.Message> customParams = new HashMap<>();
    private static final Map<Integer, MessagesStorage> instances = new HashMap<>();

    public static synchronized MessagesStorage getInstance(int account) {
        return instances.computeIfAbsent(account, a -> new MessagesStorage());
    }

    public static class TopicKey {
        public long dialogId;
        public long topicId;

        public static TopicKey of(long dialogId, long topicId) {
            TopicKey key = new TopicKey();
            key.dialogId = dialogId;
            key.topicId = topicId;
            return key;
        }
    }

    public void updateMessageCustomParams(long dialogId, org.telegram.tgnet.TLRPC.Message message) {
        synchronized (customParams) {
            customParams.put(dialogId + "_" + message.id, message);
        }
    }
}
