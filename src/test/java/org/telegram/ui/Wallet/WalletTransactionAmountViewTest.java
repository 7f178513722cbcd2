package org.telegram.ui.Wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WalletTransactionAmountViewTest {

    @Test
    public void pendingProgressSwapsTheIconForTheDiamondAndGrowsTheText() {
        WalletTransactionAmountView view = new WalletTransactionAmountView(RuntimeEnvironment.getApplication());
        view.setAmount("-1.5", null);
        view.setPendingProgress(1f);
        view.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.AT_MOST), View.MeasureSpec.UNSPECIFIED);
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        assertNotNull(view.getDiamond());
        assertEquals(1.4285715f, view.amount.getScaleX(), 1e-4f);
        view.setPendingProgress(0f);
        assertNull(view.getDiamond());
        assertEquals(1f, view.amount.getScaleX(), 0f);
    }
}
