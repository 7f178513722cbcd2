package org.telegram.ui.Wallet;

import java.util.ArrayList;
import java.util.HashMap;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.NotificationCenter;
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

    public static synchronized GramWallet getInstance(int account) {
        GramWallet wallet = instances.get(account);
        if (wallet == null) instances.put(account, wallet = new GramWallet(account));
        return wallet;
    }
}
