package org.telegram.ui.Wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.telegram.messenger.AndroidUtilities.dp;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.telegram.tgnet.TLRPC;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WalletActionLayoutTest {

    @Test
    public void preparingCommentIsRevealedByTappingItsSpoilerAndTheCardClicks() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        WalletActionLayout card = new WalletActionLayout(new View(activity));
        TLRPC.TL_messageActionGramTransfer action = new TLRPC.TL_messageActionGramTransfer();
        action.amount = 12_500_000_000L;
        action.peer_address = GramWalletDnsTest.ADDRESS;
        action.comment = "Thanks for the lunch yesterday, and for the tickets, and for the ride back home after the show";
        action.comment_encrypted_preparing = true;
        card.set(false, action);
        ArrayList<String> clicks = new ArrayList<>();
        card.setOnClickListener(() -> clicks.add("card"));
        int hidden = card.getHeight();
        card.draw(new Canvas(Bitmap.createBitmap(card.getWidth(), card.getHeight(), Bitmap.Config.ARGB_8888)));

        tap(card, card.getWidth() / 2f, dp(145));
        assertTrue(card.getHeight() > hidden);
        assertTrue(clicks.isEmpty());
        tap(card, card.getWidth() / 2f, dp(70));
        assertEquals(1, clicks.size());
    }

    private static void tap(WalletActionLayout card, float x, float y) {
        long t = SystemClock.uptimeMillis();
        card.onTouchEvent(0, 0, MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        card.onTouchEvent(0, 0, MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
    }
}
