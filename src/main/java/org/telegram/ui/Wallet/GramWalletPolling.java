/*
 * Polls the wallet API on the UI thread for the transactions tied to one message hash, waiting
 * longer between attempts. start queues the first poll, and each poll sends one request and arms a
 * 30-second timeout that cancels the request and queues the next poll. A response that is still
 * current cancels the timeout, then stops polling if the subscriber accepts it or else queues the
 * next poll. stop cancels queued callbacks and any request in flight.
 */
package org.telegram.ui.Wallet;

import android.text.TextUtils;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.FileLog;
import org.telegram.tgnet.ConnectionsManager;
import org.telegram.tgnet.tl.TL_wallet;

public class GramWalletPolling {
    public interface IGramWalletPollingSubscriber {
        /**
         * Called only for a response without error; returning true stops polling, false keeps it
         * going.
         */
        boolean onTransactions(TL_wallet.walletTransactions transactions);
    }

    /**
     * Wait before each poll by attempt: 0.5s, 1s, 3s, 5s, then 10s for every later poll.
     */
    private static final long[] DELAYS_MS = {500L, 1_000L, 3_000L, 5_000L, 10_000L};
    private static final long REQUEST_TIMEOUT_MS = 30_000L;

    public final int currentAccount;
    public final String messageHash;

    private final IGramWalletPollingSubscriber subscriber;
    private boolean running;
    // Bumped on every request, timeout and stop so that stale responses are ignored
    private int generation;
    private int requestId = -1;
    private int attempt;

    private final Runnable timeout = () -> {
        if (!running) return;
        // Bumping here makes a late response to the cancelled request fail its generation check.
        generation++;
        cancelRequest();
        schedule();
    };
    private final Runnable poll = this::requestTransactions;

    public GramWalletPolling(int currentAccount, String messageHash, IGramWalletPollingSubscriber subscriber) {
        this.currentAccount = currentAccount;
        this.messageHash = messageHash;
        this.subscriber = subscriber;
    }

    public boolean isRunning() {
        return running;
    }

    public void start() {
        // An empty hash never starts polling; resetting attempt makes a restart begin at 0.5s.
        if (running || TextUtils.isEmpty(messageHash)) return;
        running = true;
        attempt = 0;
        schedule();
    }

    public void stop() {
        running = false;
        generation++;
        AndroidUtilities.cancelRunOnUIThread(poll);
        AndroidUtilities.cancelRunOnUIThread(timeout);
        cancelRequest();
    }

    private ConnectionsManager connections() {
        return ConnectionsManager.getInstance(currentAccount);
    }

    private void cancelRequest() {
        if (requestId >= 0) {
            connections().cancelRequest(requestId, true);
            requestId = -1;
        }
    }

    private void schedule() {
        if (!running) return;
        long delay = DELAYS_MS[attempt];
        // attempt stops at the last index, so the array is never read out of range.
        if (attempt < DELAYS_MS.length - 1) attempt++;
        AndroidUtilities.runOnUIThread(poll, delay);
    }

    private void requestTransactions() {
        if (!running) return;
        final int currentGeneration = ++generation;
        TL_wallet.getTransactionsByMsgHash req = new TL_wallet.getTransactionsByMsgHash();
        req.msg_hash.add(messageHash);
        // Armed before sending so a request that never answers still leads to another poll.
        AndroidUtilities.runOnUIThread(timeout, REQUEST_TIMEOUT_MS);
        requestId = connections().sendRequestTyped(req, AndroidUtilities::runOnUIThread, (res, err) -> {
            if (!running || generation != currentGeneration) return;
            // Cleared first so a stop() from the subscriber does not cancel a request that has
            // already finished.
            requestId = -1;
            AndroidUtilities.cancelRunOnUIThread(timeout);
            FileLog.d("[gram-wallet-polling] account=" + currentAccount + " msg_hash=" + messageHash +
                " transactions=" + (res == null ? "none" : res.transactions.size()) +
                " errorCode=" + (err != null ? err.code : "none"));
            if (err == null && res != null && subscriber.onTransactions(res)) {
                stop();
                return;
            }
            // The subscriber callback may have called stop(), which changes both values.
            if (running && generation == currentGeneration) {
                schedule();
            }
        });
    }
}
