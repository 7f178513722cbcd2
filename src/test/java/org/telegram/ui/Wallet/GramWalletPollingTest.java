package org.telegram.ui.Wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.telegram.tgnet.ConnectionsManager;
import org.telegram.tgnet.tl.TL_wallet;

import android.os.Looper;

@RunWith(RobolectricTestRunner.class)
public class GramWalletPollingTest {

    @Test
    public void pollsUntilTheSubscriberTakesTheTransactions() throws Exception {
        ArrayList<Integer> seen = new ArrayList<>();
        GramWalletPolling polling = new GramWalletPolling(0, "hash1", transactions -> {
            seen.add(transactions.transactions.size());
            return !transactions.transactions.isEmpty();
        });
        polling.start();
        for (int i = 0; i < 3 && seen.isEmpty(); i++) step(600);
        assertEquals(0, (int) seen.get(0));

        TL_wallet.walletTransaction tx = new TL_wallet.walletTransaction();
        tx.amount = 1_500_000_000L;
        ArrayList<TL_wallet.walletTransaction> list = new ArrayList<>();
        list.add(tx);
        ConnectionsManager.walletTransactions.put("hash1", list);
        for (int i = 0; i < 5 && seen.size() < 2; i++) step(1000);
        assertEquals(1, (int) seen.get(1));
        assertFalse(polling.isRunning());
    }

    private static void step(long millis) throws InterruptedException {
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(millis, TimeUnit.MILLISECONDS);
        Thread.sleep(50);
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }
}
