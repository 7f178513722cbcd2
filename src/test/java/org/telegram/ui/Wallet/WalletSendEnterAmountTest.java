package org.telegram.ui.Wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.telegram.ui.Wallet.WalletSendSelectSenderTest.OTHER;
import static org.telegram.ui.Wallet.WalletSendSelectSenderTest.edit;
import static org.telegram.ui.Wallet.WalletSendSelectSenderTest.open;
import static org.telegram.ui.Wallet.WalletSendSelectSenderTest.settle;
import static org.telegram.ui.Wallet.WalletSendSelectSenderTest.type;
import static org.telegram.ui.Wallet.WalletTonConnectSessionsFragmentTest.find;
import static org.telegram.ui.Wallet.WalletTonConnectSessionsFragmentTest.layout;
import static org.telegram.ui.Wallet.WalletTonConnectSessionsFragmentTest.texts;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.telegram.messenger.MessagesController;
import org.telegram.messenger.NotificationCenter;
import org.telegram.tgnet.TLRPC;
import org.telegram.ui.ChatActivity;
import org.telegram.ui.Components.AnimatedTextView;
import org.telegram.tgnet.tl.TL_wallet;
import org.telegram.ui.LaunchActivity;

@RunWith(RobolectricTestRunner.class)
public class WalletSendEnterAmountTest {

    /** The amount's preview in the other unit, tapped to switch units. */
    static AnimatedTextView preview(View view) {
        if (view instanceof AnimatedTextView && ((AnimatedTextView) view).getText().toString().startsWith("≈ $1.00")) return (AnimatedTextView) view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            AnimatedTextView found = preview(((ViewGroup) view).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    @Test
    public void confirmedSendLeavesTheBalanceAndFliesIntoTheWalletsNewTransaction() throws Exception {
        GramWallet wallet = GramWallet.getInstance(0);
        wallet.balance = 5_000_000_000L;
        WalletActivity walletScreen = new WalletActivity();
        LaunchActivity activity = open(walletScreen);
        activity.presentFragment(new WalletSendSelectSender());
        find(type(activity, OTHER), "Continue").performClick();
        settle();

        View root = type(activity, "1.5");
        find(root, "Send 1.5 TON").performClick();
        settle();
        View sheet = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue(texts(sheet).toString().contains("Network fee: 0.005 TON"));
        find(sheet, "Confirm").performClick();
        settle();

        assertEquals(3_500_000_000L - GramWallet.FEE_BASE, wallet.getBalance());
        TL_wallet.walletTransaction sent = wallet.transactions.get(0);
        assertEquals(1_500_000_000L, sent.amount);
        assertEquals(Arrays.asList(walletScreen), activity.getFragmentStack());
        assertTrue(walletScreen.findSendLanding(sent).isShown());
        settle();
        NotificationCenter.getInstance(0).postNotificationName(NotificationCenter.walletUpdate);
        assertNull(walletScreen.findSendLanding(sent).getPendingDiamond());
    }

    @Test
    public void amountAndCommentRules() throws Exception {
        GramWallet wallet = GramWallet.getInstance(0);
        wallet.balance = 1_000_000_000L;
        MessagesController.getInstance(0).config.walletTransferMinNanos.set(100_000_000L);
        MessagesController.getInstance(0).config.tonUsdRate.set(2d);
        LaunchActivity activity = open(new WalletSendEnterAmount(OTHER));
        View root = activity.getWindow().getDecorView();
        EditText amount = edit(root);

        // below the minimum: the minimum is put in
        type(activity, "0.05");
        assertEquals("0.1", amount.getText().toString());
        // above the balance: no sending, the shortfall is told
        root = type(activity, "2");
        assertFalse(find(root, "Send 2 TON").isEnabled());
        assertTrue(texts(root).toString().contains("Insufficient funds"));
        // in dollars: $3 at $2 a gram is 1.5 grams
        root = type(activity, "0.5");
        preview(root).performClick();
        assertEquals("1", amount.getText().toString());
        root = type(activity, "3");
        assertTrue(texts(root).contains("Send 1.5 TON"));

        // a comment over 960 bytes is refused; one within is public without the recipient's key
        root.findViewById(1).performClick();
        ShadowPopupMenu.getLatestPopupMenu().getMenu().performIdentifierAction(3, 0);
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        edit(dialog).setText("é".repeat(481));
        find(dialog, "Add").performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        edit(dialog).setText("hi");
        find(dialog, "Add").performClick();
        settle();
        layout(root);
        assertTrue(texts(root).contains("hi"));
        assertTrue(texts(root).contains("Network fee: 0.00502 TON"));
    }

    @Test
    public void userIsPaidWithoutSheetIntoTheChatAndGaslessSkipsTheEmulation() throws Exception {
        GramWallet wallet = GramWallet.getInstance(0);
        wallet.balance = 5_000_000_000L;
        TLRPC.User erin = new TLRPC.User();
        erin.id = 301;
        erin.first_name = "Erin";
        TL_wallet.walletUserAddress erinWallet = new TL_wallet.walletUserAddress();
        erinWallet.user_id = erin.id;
        erinWallet.address = OTHER;
        GramWallet.userWallets.put(erin.id, erinWallet);
        LaunchActivity activity = open(new WalletSendEnterAmount(erin).setAllowOpenChat());
        find(type(activity, "1"), "Send 1 TON").performClick();
        settle();
        assertEquals(erin.id, ((ChatActivity) activity.getFragmentStack().get(0)).getDialogId());
        assertEquals(1, activity.getFragmentStack().size());
        assertTrue(wallet.transactions.get(0).localMessageId != 0);

        wallet.gaslessAvailable = true;
        activity.presentFragment(new WalletSendEnterAmount(OTHER));
        settle();
        find(type(activity, "1"), "Send 1 TON").performClick();
        // the sheet is up at once, with no emulation round trip
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("Confirm transaction"));
        wallet.gaslessAvailable = false;
    }
}
