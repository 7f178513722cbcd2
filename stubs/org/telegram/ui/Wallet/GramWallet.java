package org.telegram.ui.Wallet;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.LocaleController;
import org.telegram.messenger.NotificationCenter;
import org.telegram.messenger.R;
import org.telegram.messenger.Utilities;
import org.telegram.tgnet.tl.TL_wallet;

/**
 * Stand-in for the wallet engine and the TON chain behind it: one in-memory wallet per account,
 * changed by its callers' calls and answering on a background thread as the chain would.
 */
public class GramWallet {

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

    private static final HashMap<Integer, GramWallet> instances = new HashMap<>();

    private final int account;
    public final TonConnect tonConnect = new TonConnect();

    private GramWallet(int account) {
        this.account = account;
    }

    /** Runs the change on the UI thread after a chain round trip. */
    private static void chain(Runnable change) {
        new Thread(() -> AndroidUtilities.runOnUIThread(change)).start();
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

    public static synchronized GramWallet getInstance(int account) {
        GramWallet wallet = instances.get(account);
        if (wallet == null) instances.put(account, wallet = new GramWallet(account));
        return wallet;
    }
}
