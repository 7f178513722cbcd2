package org.telegram.messenger;

/**
 * Stand-in for the host client's message store: its dialog-and-topic key.
 */
public class MessagesStorage {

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
}
