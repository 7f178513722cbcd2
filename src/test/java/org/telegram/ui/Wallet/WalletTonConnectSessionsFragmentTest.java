package org.telegram.ui.Wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.telegram.messenger.NotificationCenter;
import org.telegram.tgnet.tl.TL_wallet;
import org.telegram.ui.LaunchActivity;

@RunWith(RobolectricTestRunner.class)
public class WalletTonConnectSessionsFragmentTest {

    @Test
    public void tappedSessionIsDisconnectedFromItsSheetAndLeavesTheList() throws Exception {
        GramWallet wallet = GramWallet.getInstance(0);
        for (String name : new String[]{"Fragment", "Getgems"}) {
            TL_wallet.tonConnectSession session = new TL_wallet.tonConnectSession();
            session.manifest = new TL_wallet.tonConnectManifest();
            session.manifest.name = name;
            session.manifest.url = "https://" + name.toLowerCase() + ".example/app";
            wallet.tonConnect.sessions.add(session);
        }
        LaunchActivity activity = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        activity.presentFragment(new WalletTonConnectSessionsFragment());
        View root = activity.getWindow().getDecorView();
        layout(root);
        assertTrue(texts(root).containsAll(java.util.Arrays.asList("Fragment", "fragment.example", "Getgems")));

        find(root, "Getgems").performClick();
        View sheet = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        layout(sheet);
        assertTrue(texts(sheet).contains("getgems.example"));
        find(sheet, "Disconnect").performClick();
        GramWalletDnsTest.settle();
        layout(root);
        assertEquals(1, wallet.tonConnect.sessions.size());
        assertTrue(!texts(root).contains("Getgems") && texts(root).contains("Fragment"));
        assertTrue(!ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void rowReboundToASessionWithoutManifestDropsThePreviousApp() {
        GramWallet wallet = GramWallet.getInstance(0);
        wallet.tonConnect.sessions.clear();
        TL_wallet.tonConnectSession session = new TL_wallet.tonConnectSession();
        session.manifest = new TL_wallet.tonConnectManifest();
        session.manifest.name = "Fragment";
        session.manifest.url = "https://fragment.example/app";
        wallet.tonConnect.sessions.add(session);
        LaunchActivity activity = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        WalletTonConnectSessionsFragment fragment = new WalletTonConnectSessionsFragment();
        activity.presentFragment(fragment);
        View root = activity.getWindow().getDecorView();
        layout(root);
        wallet.tonConnect.sessions.set(0, new TL_wallet.tonConnectSession());
        fragment.didReceivedNotification(NotificationCenter.walletUpdate, 0);
        layout(root);
        ArrayList<String> texts = texts(root);
        wallet.tonConnect.sessions.clear();
        assertTrue(!texts.contains("Fragment") && !texts.contains("fragment.example"));
    }

    static void layout(View root) {
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1480, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, 1480);
    }

    static ArrayList<String> texts(View view) {
        ArrayList<String> texts = new ArrayList<>();
        if (view instanceof TextView) texts.add(((TextView) view).getText().toString());
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
        }
        return texts;
    }

    /** The clickable view holding the text. */
    static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            while (!view.isClickable()) view = (View) view.getParent();
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }
}
