package org.telegram.ui.Wallet;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WalletCard2DViewTest {

    @Test
    public void dragTiltsTheCardUpToItsLimit() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout root = new FrameLayout(activity);
        WalletCard2DView card = new WalletCard2DView(activity);
        root.addView(card, new FrameLayout.LayoutParams(656, 400));
        activity.setContentView(root);
        root.measure(0, 0);
        root.layout(0, 0, 656, 400);
        long t = SystemClock.uptimeMillis();
        card.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 300, 200, 0));
        card.onTouchEvent(MotionEvent.obtain(t, t + 16, MotionEvent.ACTION_MOVE, 500, 200, 0));
        // 200 px right turns the card 0.03°/px about Y, the other way.
        card.setUseGyroscope(0f);
        assertEquals(-6f, card.getCardRotationY(), 0.01f);
        card.onTouchEvent(MotionEvent.obtain(t, t + 32, MotionEvent.ACTION_MOVE, 5000, 200, 0));
        card.setUseGyroscope(1f);
        assertEquals(-32f, card.getCardRotationY(), 0.01f);
    }
}
