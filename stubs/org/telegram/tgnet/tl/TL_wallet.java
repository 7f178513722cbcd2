package org.telegram.tgnet.tl;

import java.util.ArrayList;

import org.telegram.tgnet.TLMethod;
import org.telegram.tgnet.TLObject;

/**
 * Stand-in for the host client's wallet schema: transactions, addresses, NFTs, TON Connect
 * sessions and currency rates, with the fields the code uses.
 */
public class TL_wallet {

    public static class getTransactionsByMsgHash extends TLMethod<walletTransactions> {
        public ArrayList<String> msg_hash = new ArrayList<>();
    }

    public static class walletTransaction extends TLObject {
        public long amount;
        public String comment;
        public boolean comment_encrypted;
        public int date;
        public long fee;
        public boolean gasless;
        public int localMessageId;
        public walletTransactionPeer peer;
    }

    public static class walletTransactionPeer extends TLObject {
    }

    public static class walletTransactionPeerUser extends walletTransactionPeer {
        public String address;
        public long user_id;
    }

    public static class walletTransactions extends TLObject {
        public ArrayList<walletTransaction> transactions = new ArrayList<>();
    }
}
