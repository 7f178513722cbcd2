package org.telegram.ui.Wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.telegram.ui.Wallet.WalletTonConnectSessionsFragmentTest.find;
import static org.telegram.ui.Wallet.WalletTonConnectSessionsFragmentTest.layout;
import static org.telegram.ui.Wallet.WalletTonConnectSessionsFragmentTest.texts;

import android.Manifest;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.telegram.messenger.MessagesController;
import org.telegram.tgnet.ConnectionsManager;
import org.telegram.tgnet.TLRPC;
import org.telegram.tgnet.tl.TL_wallet;
import org.telegram.ui.ActionBar.BaseFragment;
import org.telegram.ui.CameraScanActivity;
import org.telegram.ui.LaunchActivity;

@RunWith(RobolectricTestRunner.class)
public class WalletSendSelectSenderTest {

    static final String OTHER = WalletEngine2.toUserFriendlyAddress("0:" + "cd".repeat(32));

    /** Runs the main thread, its delayed work included, while background answers arrive. */
    static void settle() throws InterruptedException {
        for (int i = 0; i < 40; i++) {
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(5);
        }
    }

    static EditText edit(View view) {
        if (view instanceof EditText) return (EditText) view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            EditText found = edit(((ViewGroup) view).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    static BaseFragment top(LaunchActivity activity) {
        List<BaseFragment> stack = activity.getFragmentStack();
        return stack.get(stack.size() - 1);
    }

    static LaunchActivity open(BaseFragment fragment) throws InterruptedException {
        LaunchActivity activity = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        activity.presentFragment(fragment);
        settle();
        return activity;
    }

    /** Types into the shown screen's first field and lets the search run. */
    static View type(LaunchActivity activity, String text) throws InterruptedException {
        View root = activity.getWindow().getDecorView();
        layout(root);
        edit(root).setText(text);
        settle();
        layout(root);
        return root;
    }

    @Test
    public void domainUserPasteAndQrEachOpenTheAmountScreenForTheirAddress() throws Exception {
        ConnectionsManager.tonDns.put("carol.ton", OTHER);
        TLRPC.User dave = new TLRPC.User();
        dave.id = 201;
        dave.first_name = "Dave";
        ConnectionsManager.users.put(dave.id, dave);
        MessagesController.getInstance(0).users.put(dave.id, dave);
        TL_wallet.walletUserAddress daveWallet = new TL_wallet.walletUserAddress();
        daveWallet.user_id = dave.id;
        daveWallet.address = WalletEngine2.toUserFriendlyAddress("0:" + "da".repeat(32));
        GramWallet.userWallets.put(dave.id, daveWallet);
        LaunchActivity activity = open(new WalletSendSelectSender());

        View root = type(activity, "Carol.ton");
        assertTrue(texts(root).contains("carol.ton"));
        find(root, "Continue").performClick();
        settle();
        assertEquals(OTHER, ((WalletSendEnterAmount) top(activity)).getAddress());
        top(activity).finishFragment();

        root = type(activity, "Dav");
        find(root, "Dave").performClick();
        settle();
        assertEquals(daveWallet.address, ((WalletSendEnterAmount) top(activity)).getAddress());
        top(activity).finishFragment();

        root = type(activity, "");
        ((ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("", "  " + OTHER + " "));
        find(root, "Paste").performClick();
        assertEquals(OTHER, edit(root).getText().toString());

        root = type(activity, "");
        Shadows.shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        java.util.ArrayList<View> scan = new java.util.ArrayList<>();
        root.findViewsWithText(scan, "Scan QR code", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        scan.get(0).performClick();
        CameraScanActivity.current.processQr("ton://transfer/" + OTHER + "?amount=5");
        settle();
        assertEquals(OTHER, ((WalletSendEnterAmount) top(activity)).getAddress());
    }

    @Test
    public void collectibleMovesToTheTypedWalletAfterTheConfirmSheet() throws Exception {
        GramWallet wallet = GramWallet.getInstance(0);
        wallet.balance = 1_000_000_000L;
        TL_wallet.nftItem nft = new TL_wallet.nftItem();
        nft.name = "Cat";
        wallet.collectibles.add(nft);
        WalletSendSelectSender picker = new WalletSendSelectSender().setCollectible(nft);
        LaunchActivity activity = open(picker);

        View root = type(activity, GramWallet.getInstance(1).getAddress());
        find(root, "Continue").performClick();
        settle();
        View sheet = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue(texts(sheet).contains("Confirm transaction"));
        find(sheet, "Confirm").performClick();
        settle();
        assertTrue(GramWallet.getInstance(1).collectibles.contains(nft));
        assertFalse(wallet.collectibles.contains(nft));
        assertEquals(1_000_000_000L - GramWallet.FEE_BASE, wallet.balance);
        assertFalse(activity.getFragmentStack().contains(picker));
    }
}
