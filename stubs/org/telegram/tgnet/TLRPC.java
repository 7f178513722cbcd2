package org.telegram.tgnet;

import java.util.ArrayList;

/**
 * Stand-in for the host client's protocol types: the requests and objects the mod's code uses,
 * with the fields it reads and writes.
 */
public class TLRPC {

    public static class Chat extends TLObject {
        public boolean broadcast;
        public boolean creator;
        public long id;
        public boolean megagroup;
        public String title;
    }

    public static class InputPeer extends TLObject {
        public long chat_id;
        public long user_id;

        public long dialogId() {
            return user_id != 0 ? user_id : -chat_id;
        }
    }

    public static class Message extends TLObject {
        public long dialog_id;
        public int id;
        public MessageMedia media;
        public String message;
    }

    public static class MessageMedia extends TLObject {
    }

    public static class Poll extends TLObject {
        public boolean public_voters;
    }

    public static class TL_boolTrue extends TLObject {
    }

    public static class TL_dialogFilter extends TLObject {
        public boolean bots;
        public boolean broadcasts;
        public boolean contacts;
        public boolean exclude_archived;
        public boolean exclude_muted;
        public boolean exclude_read;
        public boolean groups;
        public int id;
        public boolean non_contacts;
        public String title;
    }

    public static class TL_error extends TLObject {
        public int code;
        public String text;
    }

    public static class TL_messageMediaInvoice extends MessageMedia {
    }

    public static class TL_messageMediaPoll extends MessageMedia {
        public Poll poll;
    }

    public static class TL_messages_forwardMessages extends TLObject {
        public InputPeer from_peer;
        public ArrayList<Integer> id = new ArrayList<>();
        public ArrayList<Long> random_id = new ArrayList<>();
        public InputPeer to_peer;
    }

    public static class TL_messages_updateDialogFilter extends TLObject {
        public TL_dialogFilter filter;
        public int flags;
        public int id;
    }

    public static class TL_messages_updateDialogFiltersOrder extends TLObject {
        public ArrayList<Integer> order = new ArrayList<>();
    }

    public static class TL_updates extends TLObject {
        public ArrayList<Message> messages = new ArrayList<>();
    }
}
