package org.telegram.tgnet;

import java.util.ArrayList;

/**
 * Stand-in for the host client's TL types: each one with the fields the code reads and writes.
 */
public class TLRPC {

    public static class MessageEntity extends TLObject {
        public int length;
        public int offset;
    }

    public static class TL_inputMessageEntityMentionName extends MessageEntity {
        public long user_id;
    }

    public static class TL_messageEntityBankCard extends MessageEntity {
    }

    public static class TL_messageEntityBotCommand extends MessageEntity {
    }

    public static class TL_messageEntityCashtag extends MessageEntity {
    }

    public static class TL_messageEntityCode extends MessageEntity {
    }

    public static class TL_messageEntityEmail extends MessageEntity {
    }

    public static class TL_messageEntityHashtag extends MessageEntity {
    }

    public static class TL_messageEntityMention extends MessageEntity {
    }

    public static class TL_messageEntityMentionName extends MessageEntity {
        public long user_id;
    }

    public static class TL_messageEntityPhone extends MessageEntity {
    }

    public static class TL_messageEntityPre extends MessageEntity {
    }

    public static class TL_messageEntityTextUrl extends MessageEntity {
    }

    public static class TL_messageEntityUrl extends MessageEntity {
    }

    public static class TL_textWithEntities extends TLObject {
        public ArrayList<MessageEntity> entities = new ArrayList<>();
        public String text;
    }
}
