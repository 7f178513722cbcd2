package org.telegram.tgnet;

import java.util.ArrayList;

/**
 * Stand-in for the host client's TL schema: each type with the fields the code uses.
 */
public class TLRPC {

    public static class TL_dataJSON extends TLObject {
        public String data;
    }

    public static class TL_error extends TLObject {
        public int code;
        public String text;
    }

    public static class TL_messageActionGramTransfer extends TLObject {
        public long amount;
        public String comment;
        public boolean comment_encrypted;
        public boolean comment_encrypted_preparing;
        public String peer_address;
    }

    public static class WebDocument extends TLObject {
        public String mime_type;
        public String url;
    }

    public static class Chat extends TLObject {
        public long id;
        public String title;
    }

    public static class Document extends TLObject {
        public ArrayList<DocumentAttribute> attributes = new ArrayList<>();
        public long date;
        public byte[] file_reference;
        public String mime_type;
        public long size;
    }

    public static class DocumentAttribute extends TLObject {
        public String file_name;
    }

    public static class Message extends TLObject {
        public long dialog_id;
        public int id;
        public String message;
        public long random_id;
    }

    public static class TL_document extends Document {
    }

    public static class TL_documentAttributeFilename extends DocumentAttribute {
    }

    /** Sends a text, or with a photo or document a caption, to a peer. */
    public static class TL_messages_sendMessage extends TLObject {
        public Document document;
        public String message;
        public long peer;
        public TL_photo photo;
        public long random_id;
    }

    public static class TL_photo extends TLObject {
        public int h;
        public int w;
    }

    public static class User extends TLObject {
        public String first_name;
        public long id;
        public String last_name;
        public String phone;
        public String username;
    }
}
