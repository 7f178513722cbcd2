package org.telegram.tgnet;

import java.util.ArrayList;

/**
 * Stand-in for the host client's TL types: each one with the fields the code reads and writes.
 */
public class TLRPC {

    public static class Message extends TLObject {
        public long dialog_id;
    }

    public static class MessageEntity extends TLObject {
        public int length;
        public int offset;
    }

    public static class TL_error extends TLObject {
        public int code;
        public String text;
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

    public static class TL_messages_translateResult extends TLObject {
        public ArrayList<TL_textWithEntities> result = new ArrayList<>();
    }

    public static class TL_messages_translateText extends TLObject {
        public int flags;
        public ArrayList<Integer> id = new ArrayList<>();
        public ArrayList<TL_textWithEntities> text = new ArrayList<>();
        public String to_lang;
    }

    public static class TL_textWithEntities extends TLObject {
        public ArrayList<MessageEntity> entities = new ArrayList<>();
        public String text;
    }

    public static class WebPage extends TLObject {
        public long id;
    }
}
