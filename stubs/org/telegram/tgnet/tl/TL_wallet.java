package org.telegram.tgnet.tl;

import java.util.ArrayList;

import org.telegram.tgnet.TLMethod;
import org.telegram.tgnet.TLObject;
import org.telegram.tgnet.TLRPC;

/**
 * Stand-in for the host client's wallet schema: transactions, addresses, NFTs, TON Connect
 * sessions and currency rates, with the fields the code uses.
 */
public class TL_wallet {

    public static class currencyRate extends TLObject {
        public String currency;
        public String decimalSeparator;
        public int exp;
        public boolean spaceBetween;
        public String symbol;
        public boolean symbolLeft;
        public String thousandsSeparator;
    }

    public static class currencyRates extends TLObject {
        public ArrayList<currencyRate> rates = new ArrayList<>();
    }

    public static class getTransactionsByMsgHash extends TLMethod<walletTransactions> {
        public ArrayList<String> msg_hash = new ArrayList<>();
    }

    public static class nftAttribute extends TLObject {
        public String trait_type;
        public String value;
    }

    public static class nftItem extends TLObject {
        public String address;
        public ArrayList<nftAttribute> attributes = new ArrayList<>();
        public String description;
        public String extra;
        public TLRPC.WebDocument image;
        public TLRPC.WebDocument image_small;
        public String name;
    }

    public static class tonConnectManifest extends TLObject {
        public TLRPC.WebDocument icon;
        public String name;
        public String url;
    }

    public static class tonConnectSession extends TLObject {
        public tonConnectManifest manifest;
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

    public static class walletTransactionPeerAddress extends walletTransactionPeer {
        public String address;
        public String domain;
    }

    public static class walletTransactionPeerUser extends walletTransactionPeer {
        public String address;
        public long user_id;
    }

    public static class walletTransactions extends TLObject {
        public ArrayList<walletTransaction> transactions = new ArrayList<>();
    }

    public static class walletUserAddress extends TLObject {
        public String address;
        public byte[] public_key;
        public long user_id;
    }
}
