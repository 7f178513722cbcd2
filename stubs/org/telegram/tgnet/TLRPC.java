package org.telegram.tgnet;

import java.util.ArrayList;

/**
 * Stand-in for the host client's protocol types: the requests and objects the mod's code uses,
 * with the fields it reads and writes.
 */
public class TLRPC {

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

    public static class TL_messages_updateDialogFilter extends TLObject {
        public TL_dialogFilter filter;
        public int flags;
        public int id;
    }

    public static class TL_messages_updateDialogFiltersOrder extends TLObject {
        public ArrayList<Integer> order = new ArrayList<>();
    }
}
