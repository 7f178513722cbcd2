package org.telegram.ui.Wallet;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;

import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.LocaleController;
import org.telegram.messenger.MessageObject;
import org.telegram.messenger.MessagesController;
import org.telegram.messenger.NotificationCenter;
import org.telegram.messenger.R;
import org.telegram.messenger.Utilities;
import org.telegram.tgnet.ConnectionsManager;
import org.telegram.tgnet.TLRPC;
import org.telegram.tgnet.tl.TL_wallet;

/**
 * Stand-in for the wallet engine and the TON chain behind it: one in-memory wallet per account,
 * changed by its callers' calls and answering on a background thread as the chain would.
 */
public class GramWallet {

    /** The local currency the wallet shows amounts in, and its rates against the US dollar. */
    public class Currencies {
        public String currency = "USD";
        public final TL_wallet.currencyRates rates = new TL_wallet.currencyRates();
        public final HashMap<String, Double> usdRates = new HashMap<>();

        public String getCurrency() {
            return currency;
        }

        /** Units of the selected currency per US dollar; 0 while unknown. */
        public double getCurrencyRate() {
            Double rate = "USD".equals(currency) ? Double.valueOf(1) : usdRates.get(currency);
            return rate == null ? 0 : rate;
        }

        public TL_wallet.currencyRates getCurrencies() {
            return rates;
        }

        public TL_wallet.currencyRate getSelectedCurrencyRate() {
            for (TL_wallet.currencyRate rate : rates.rates) {
                if (currency.equals(rate.currency)) return rate;
            }
            return null;
        }
    }

    /** The wallet's TON Connect sessions: apps connected to it. */
    public class TonConnect {
        public final ArrayList<TL_wallet.tonConnectSession> sessions = new ArrayList<>();

        /** Removes the session; the callback gets null, or an error if it was not connected. */
        public void disconnectSession(TL_wallet.tonConnectSession session, Utilities.Callback<String> callback) {
            chain(() -> {
                boolean removed = sessions.remove(session);
                if (removed) NotificationCenter.getInstance(account).postNotificationName(NotificationCenter.walletUpdate);
                callback.run(removed ? null : "SESSION_NOT_FOUND");
            });
        }

        public boolean isLoadingSessions() {
            return false;
        }
    }

    /** The chain's network fee: a base per message plus a charge per comment byte. */
    static final long FEE_BASE = 5_000_000L, FEE_PER_BYTE = 10_000L;
    private static final HashMap<Integer, GramWallet> instances = new HashMap<>();
    /** The host's server registry of users' wallets, by user id. */
    public static final HashMap<Long, TL_wallet.walletUserAddress> userWallets = new HashMap<>();

    private final int account;
    public String address;
    public long balance;
    public final ArrayList<TL_wallet.nftItem> collectibles = new ArrayList<>();
    public final Currencies currencies = new Currencies();
    public boolean gaslessAvailable;
    private static int lastLocalMessageId;
    public final TonConnect tonConnect = new TonConnect();
    public final ArrayList<TL_wallet.walletTransaction> transactions = new ArrayList<>();

    private GramWallet(int account) {
        this.account = account;
        // each account's wallet address derives from its number, as a key pair would
        try {
            byte[] hash = MessageDigest.getInstance("SHA-256").digest(("wallet" + account).getBytes(StandardCharsets.UTF_8));
            StringBuilder raw = new StringBuilder("0:");
            for (byte b : hash) raw.append(String.format("%02x", b));
            address = WalletEngine2.toUserFriendlyAddress(raw.toString());
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Same account on the same chain, whatever the form (raw, bounceable or not). */
    public static boolean addressEquals(String a, String b) {
        String fa = WalletEngine2.toUserFriendlyAddress(a), fb = WalletEngine2.toUserFriendlyAddress(b);
        if (fa == null || fb == null) return false;
        byte[] da = android.util.Base64.decode(fa, android.util.Base64.URL_SAFE), db = android.util.Base64.decode(fb, android.util.Base64.URL_SAFE);
        return Arrays.equals(Arrays.copyOfRange(da, 1, 34), Arrays.copyOfRange(db, 1, 34));
    }

    /** Runs the change on the UI thread after a chain round trip. */
    private static void chain(Runnable change) {
        new Thread(() -> AndroidUtilities.runOnUIThread(change)).start();
    }

    /** A user recipient with its address, or a plain address with the domain it was resolved from. */
    public static TL_wallet.walletTransactionPeer createRecipientPeer(TLRPC.User user, String address, String domain) {
        if (user != null) {
            TL_wallet.walletTransactionPeerUser peer = new TL_wallet.walletTransactionPeerUser();
            peer.user_id = user.id;
            peer.address = address;
            return peer;
        }
        TL_wallet.walletTransactionPeerAddress peer = new TL_wallet.walletTransactionPeerAddress();
        peer.address = address;
        peer.domain = domain;
        return peer;
    }

    /** What a send would cost: the transaction with its fee, or an error; nothing changes. */
    public void emulateSend(String to, long amount, String comment, byte[] publicKey, Utilities.Callback2<TL_wallet.walletTransaction, String> callback) {
        chain(() -> {
            TL_wallet.walletTransaction transaction = transaction(to, amount, comment, publicKey);
            String error = check(to, amount, transaction.fee);
            callback.run(error == null ? transaction : null, error);
        });
    }

    /** What moving the collectible would cost; the returned runnable drops the answer. */
    public Runnable emulateSendNFT(String to, TL_wallet.nftItem nft, Utilities.Callback2<TL_wallet.walletTransaction, String> callback) {
        boolean[] cancelled = new boolean[1];
        chain(() -> {
            if (cancelled[0]) return;
            TL_wallet.walletTransaction transaction = transaction(to, 0, null, null);
            String error = !collectibles.contains(nft) ? "NFT_NOT_FOUND" : check(to, 0, transaction.fee);
            callback.run(error == null ? transaction : null, error);
        });
        return () -> cancelled[0] = true;
    }

    private String check(String to, long amount, long fee) {
        if (!WalletEngine2.isValidRecipientAddress(to)) return "ADDRESS_INVALID";
        if (amount < 0 || amount + fee > balance) return "BALANCE_TOO_LOW";
        return null;
    }

    private TL_wallet.walletTransaction transaction(String to, long amount, String comment, byte[] publicKey) {
        TL_wallet.walletTransaction transaction = new TL_wallet.walletTransaction();
        transaction.peer = createRecipientPeer(null, to, null);
        transaction.amount = amount;
        transaction.comment = comment;
        transaction.comment_encrypted = publicKey != null;
        transaction.date = ConnectionsManager.getInstance(account).getCurrentTime();
        transaction.fee = FEE_BASE + FEE_PER_BYTE * (comment == null ? 0 : comment.getBytes(StandardCharsets.UTF_8).length);
        return transaction;
    }

    /** The amount in the selected currency, by the gram's dollar rate, with the currency's symbol. */
    public String formatCurrency(long nanos) {
        TL_wallet.currencyRate rate = currencies.getSelectedCurrencyRate();
        int exp = rate != null ? rate.exp : 2;
        BigDecimal value = BigDecimal.valueOf(nanos, 9).multiply(BigDecimal.valueOf(currencies.getCurrencyRate()))
            .multiply(BigDecimal.valueOf(MessagesController.getInstance(account).config.tonUsdRate.get())).setScale(exp, java.math.RoundingMode.HALF_UP);
        String text = value.toPlainString().replace(".", rate != null && rate.decimalSeparator != null ? rate.decimalSeparator : ".");
        String symbol = rate != null ? rate.symbol : "$";
        String space = rate != null && rate.spaceBetween ? " " : "";
        return rate == null || rate.symbolLeft ? symbol + space + text : text + space + symbol;
    }

    /** Nano-grams with the currency's name, as a message states a limit ("0.01 TON"). */
    public static CharSequence formatGramCapital(long nanos) {
        return formatGramsWithUnit(nanos);
    }

    public static CharSequence formatGramsWithUnit(long nanos) {
        return formatGramsWithUnit(BigDecimal.valueOf(nanos, 9).stripTrailingZeros().toPlainString());
    }

    /** Small amounts keep every digit; larger ones are rounded to 0.01. */
    public static CharSequence formatGramsWithUnit(long nanos, boolean precise) {
        BigDecimal value = BigDecimal.valueOf(nanos, 9);
        if (!precise) value = value.setScale(2, java.math.RoundingMode.DOWN);
        return formatGramsWithUnit(value.stripTrailingZeros().toPlainString());
    }

    /** Nano-grams as a decimal amount ("12.5"), the fraction scaled by the given size. */
    public static SpannableStringBuilder formatGramsScaled(long nanos, float fractionScale) {
        String amount = BigDecimal.valueOf(nanos, 9).stripTrailingZeros().toPlainString();
        SpannableStringBuilder result = new SpannableStringBuilder(amount);
        int dot = amount.indexOf('.');
        if (dot >= 0) result.setSpan(new RelativeSizeSpan(fractionScale), dot, amount.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return result;
    }

    /** The amount followed by the currency's name. */
    public static CharSequence formatGramsWithUnit(CharSequence amount) {
        return new SpannableStringBuilder(amount).append(' ').append(LocaleController.getString(R.string.GramCurrency));
    }

    public String getAddress() {
        return address;
    }

    public long getBalance() {
        return balance;
    }

    public static synchronized GramWallet getInstance(int account) {
        GramWallet wallet = instances.get(account);
        if (wallet == null) instances.put(account, wallet = new GramWallet(account));
        return wallet;
    }

    /** Whether this wallet can send with the fee paid by the relay (set for the account). */
    public boolean isGaslessAvailable() {
        return gaslessAvailable;
    }

    /** The chat message of a transfer to a user carries the transaction's local message id. */
    public static boolean messageMatchesTransaction(MessageObject message, TL_wallet.walletTransaction transaction) {
        return message != null && transaction != null && transaction.localMessageId != 0 && message.getId() == transaction.localMessageId;
    }

    /** The owner of an address: a user's registered wallet, or the bare address. */
    public void resolveWallet(String address, Utilities.Callback2<TL_wallet.walletUserAddress, String> callback) {
        chain(() -> {
            if (!WalletEngine2.isValidAddress(address)) {
                callback.run(null, "ADDRESS_INVALID");
                return;
            }
            for (TL_wallet.walletUserAddress known : userWallets.values()) {
                if (addressEquals(known.address, address)) {
                    callback.run(known, null);
                    return;
                }
            }
            TL_wallet.walletUserAddress result = new TL_wallet.walletUserAddress();
            result.address = address;
            callback.run(result, null);
        });
    }

    /** The user's registered wallet; a user without one is unavailable. */
    public void resolveWallet(TLRPC.User user, boolean cache, Utilities.Callback2<TL_wallet.walletUserAddress, String> callback) {
        chain(() -> {
            TL_wallet.walletUserAddress known = userWallets.get(user.id);
            callback.run(known, known == null ? "WALLET_USER_UNAVAILABLE" : null);
        });
    }

    /**
     * Sends grams: the amount and fee leave the balance, the transaction is queued (with a chat
     * message id for a user recipient) and the recipient's wallet, if it is one of this device's
     * accounts, is credited.
     */
    public void send(TLRPC.User user, String to, long amount, String comment, byte[] publicKey, String domain, Utilities.Callback<String> done, Utilities.Callback<TL_wallet.walletTransaction> queued) {
        chain(() -> {
            TL_wallet.walletTransaction transaction = transaction(to, amount, comment, publicKey);
            String error = amount <= 0 ? "AMOUNT_INVALID" : check(to, amount, transaction.fee);
            if (error != null) {
                done.run(error);
                return;
            }
            transaction.peer = createRecipientPeer(user, to, domain);
            if (user != null) transaction.localMessageId = ++lastLocalMessageId;
            commit(transaction, amount);
            queued.run(transaction);
            done.run(null);
        });
    }

    /** Moves the collectible to the address, paying the fee. */
    public void sendNFT(TLRPC.User user, String to, TL_wallet.nftItem nft, Object signerState, Utilities.Callback<String> done) {
        chain(() -> {
            TL_wallet.walletTransaction transaction = transaction(to, 0, null, null);
            String error = !collectibles.contains(nft) ? "NFT_NOT_FOUND" : check(to, 0, transaction.fee);
            if (error == null) {
                transaction.peer = createRecipientPeer(user, to, null);
                collectibles.remove(nft);
                commit(transaction, 0);
                for (GramWallet other : instances.values()) {
                    if (other != this && addressEquals(other.address, to)) other.collectibles.add(nft);
                }
            }
            done.run(error);
        });
    }

    private void commit(TL_wallet.walletTransaction transaction, long amount) {
        balance -= amount + transaction.fee;
        transactions.add(0, transaction);
        NotificationCenter.getInstance(account).postNotificationName(NotificationCenter.walletUpdate);
        for (int other : instances.keySet()) {
            GramWallet wallet = instances.get(other);
            if (wallet != this && addressEquals(wallet.address, transaction.peer instanceof TL_wallet.walletTransactionPeerUser ? ((TL_wallet.walletTransactionPeerUser) transaction.peer).address : ((TL_wallet.walletTransactionPeerAddress) transaction.peer).address)) {
                wallet.balance += amount;
                NotificationCenter.getInstance(other).postNotificationName(NotificationCenter.walletUpdate);
            }
        }
    }
}
