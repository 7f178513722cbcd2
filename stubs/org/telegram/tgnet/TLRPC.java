package org.telegram.tgnet;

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
}
