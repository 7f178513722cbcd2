package org.telegram.messenger;

import android.content.Context;
import android.os.VibrationEffect;
import android.os.Vibrator;

/**
 * Stand-in for the host client's vibration patterns: the error buzz.
 */
public enum BotWebViewVibrationEffect {
    APP_ERROR(new long[]{0, 30, 60, 30});

    private final long[] timings;

    BotWebViewVibrationEffect(long[] timings) {
        this.timings = timings;
    }

    public void vibrate() {
        Vibrator vibrator = (Vibrator) ApplicationLoader.applicationContext.getSystemService(Context.VIBRATOR_SERVICE);
        if (vibrator != null) vibrator.vibrate(VibrationEffect.createWaveform(timings, -1));
    }
}
