package org.telegram.ui.Wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.os.Looper;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.telegram.tgnet.ConnectionsManager;

@RunWith(RobolectricTestRunner.class)
public class GramWalletDnsTest {

    static final String ADDRESS = WalletEngine2.toUserFriendlyAddress("0:" + "ab".repeat(32));

    static void settle() throws InterruptedException {
        for (int i = 0; i < 20; i++) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    @Test
    public void domainResolvesToItsWalletAddressOnlyWhenKnownAndValid() throws Exception {
        ConnectionsManager.tonDns.put("alice.ton", ADDRESS);
        ConnectionsManager.tonDns.put("broken.ton", "EQ-not-an-address");
        ArrayList<String> answers = new ArrayList<>();
        for (String domain : new String[]{GramWalletDns.normalizeDomain("Alice.TON"), "bob.ton", "broken.ton"}) {
            GramWalletDns.resolve(0, domain, answers::add);
        }
        settle();
        assertEquals(3, answers.size());
        assertEquals(ADDRESS, answers.get(0));
        assertNull(answers.get(1));
        assertNull(answers.get(2));
        assertNull(GramWalletDns.normalizeDomain("a..ton"));
    }
}
