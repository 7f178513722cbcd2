package org.telegram.ui.Wallet;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.SystemClock;

import java.util.ArrayList;
import java.util.Random;

import org.telegram.messenger.AndroidUtilities;

/**
 * Stand-in for the wallet's send particles: dots thrown from a point that drift and fade out
 * over 600 ms.
 */
class WalletSendParticles {

    private static final long LIFE = 600;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final ArrayList<float[]> particles = new ArrayList<>();
    private final Random random = new Random();

    WalletSendParticles() {
        paint.setColor(0xFF5DE3FF);
    }

    private void add(float x, float y, int count, float speed) {
        long now = SystemClock.uptimeMillis();
        for (int i = 0; i < count; i++) {
            double angle = random.nextDouble() * Math.PI * 2;
            float v = AndroidUtilities.dp(speed) * (0.5f + random.nextFloat());
            particles.add(new float[]{x, y, (float) Math.cos(angle) * v, (float) Math.sin(angle) * v, now});
        }
    }

    void burst(float x, float y) {
        add(x, y, 24, 120);
    }

    void clear() {
        particles.clear();
    }

    void draw(Canvas canvas) {
        long now = SystemClock.uptimeMillis();
        particles.removeIf(p -> now - (long) p[4] > LIFE);
        for (float[] p : particles) {
            float t = (now - (long) p[4]) / 1000f;
            paint.setAlpha((int) (255 * (1 - t * 1000 / LIFE)));
            canvas.drawCircle(p[0] + p[2] * t, p[1] + p[3] * t, AndroidUtilities.dp(1.5f), paint);
        }
    }

    boolean isActive() {
        return !particles.isEmpty();
    }

    void sent(float x, float y) {
        add(x, y, 16, 80);
    }

    void trail(float x, float y) {
        add(x, y, 2, 20);
    }
}
