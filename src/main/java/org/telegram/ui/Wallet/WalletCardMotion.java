/*
 * Turns the device's rotation-vector sensor into shared, smoothed tilt values x and y in [−1, 1]
 * for the views that draw the card. Each draw calls drawn, which stamps the view and starts the
 * sensor if it is idle. A cleanup task every 250 ms drops hidden or stale views and calls stop
 * when none are left, which unregisters and resets the tilt. Each sensor event remaps axes to the
 * screen rotation, measures orientation against a baseline taken at the first reading, clamps,
 * low-pass filters and invalidates every registered view.
 */
package org.telegram.ui.Wallet;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Surface;
import android.view.View;
import android.view.WindowManager;

import java.util.WeakHashMap;

final class WalletCardMotion implements SensorEventListener {
    /**
     * Created on first use by get and shared by all callers afterwards.
     */
    private static WalletCardMotion instance;

    private final SensorManager manager;
    private final WindowManager windows;
    private final Sensor sensor;
    /**
     * Sensor events and cleanup both run on this main-looper handler.
     */
    final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * The keys are weak, so a view with no other references drops out; the value is the uptime of
     * its last drawn call.
     */
    final WeakHashMap<View, Long> viewers = new WeakHashMap<>();
    // Drops viewers that are hidden or have not drawn recently; stops listening when none remain.
    private final Runnable cleanup = new Runnable() {
        @Override
        public void run() {
            long now = SystemClock.uptimeMillis();
            // A view not drawn within 300 ms is dropped, which is just over the 250 ms check
            // interval.
            viewers.entrySet().removeIf(entry -> !entry.getKey().isAttachedToWindow()
                || !entry.getKey().isShown() || entry.getKey().getWindowVisibility() != View.VISIBLE
                || now - entry.getValue() > 300);
            if (viewers.isEmpty()) {
                stop();
            } else {
                handler.postDelayed(this, 250);
            }
        }
    };
    private final float[] matrix = new float[9];
    private final float[] remapped = new float[9];
    private final float[] orientation = new float[3];
    private int rotation = -1;
    private boolean calibrated;
    private boolean listening;
    private float basePitch;
    private float baseRoll;
    float x;
    float y;

    private WalletCardMotion(Context context) {
        manager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        windows = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // Prefers the game rotation vector, which does not use the magnetometer, and falls back to
        // the plain rotation vector. If neither exists, sensor is null and drawn does nothing.
        Sensor sensor = manager == null ? null : manager.getDefaultSensor(Sensor.TYPE_GAME_ROTATION_VECTOR);
        this.sensor = sensor != null || manager == null ? sensor
            : manager.getDefaultSensor(Sensor.TYPE_ROTATION_VECTOR);
    }

    static WalletCardMotion get(Context context) {
        if (instance == null) {
            instance = new WalletCardMotion(context.getApplicationContext());
        }
        return instance;
    }

    void drawn(View view) {
        if (sensor == null || !view.isAttachedToWindow() || !view.isShown()
            || view.getWindowVisibility() != View.VISIBLE) {
            return;
        }
        viewers.put(view, SystemClock.uptimeMillis());
        if (!listening) {
            // A new listening session recalibrates, so the pose at that moment becomes neutral.
            calibrated = false;
            listening = manager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_GAME,
                handler);
            // Cleanup is scheduled only when registration succeeded; otherwise a later drawn call
            // tries again.
            if (listening) {
                handler.postDelayed(cleanup, 250);
            }
        }
    }

    void detach(View view) {
        viewers.remove(view);
        if (viewers.isEmpty()) {
            stop();
        }
    }

    final void stop() {
        if (listening) {
            manager.unregisterListener(this);
        }
        listening = false;
        calibrated = false;
        handler.removeCallbacks(cleanup);
        // Zeroing the tilt lets the next session start flat.
        x = y = 0;
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        SensorManager.getRotationMatrixFromVector(matrix, event.values);
        // A change of display rotation changes the axes, so the baseline is taken again.
        int screen = windows.getDefaultDisplay().getRotation();
        if (rotation != screen) {
            rotation = screen;
            calibrated = false;
        }
        int axisX = SensorManager.AXIS_X;
        int axisY = SensorManager.AXIS_Y;
        // The axes are remapped so that x and y follow the screen. At ROTATION_90, device Y serves
        // as X and −X serves as Y.
        if (rotation == Surface.ROTATION_90) {
            axisX = SensorManager.AXIS_Y;
            axisY = SensorManager.AXIS_MINUS_X;
        } else if (rotation == Surface.ROTATION_180) {
            axisX = SensorManager.AXIS_MINUS_X;
            axisY = SensorManager.AXIS_MINUS_Y;
        } else if (rotation == Surface.ROTATION_270) {
            axisX = SensorManager.AXIS_MINUS_Y;
            axisY = SensorManager.AXIS_X;
        }
        SensorManager.remapCoordinateSystem(matrix, axisX, axisY, remapped);
        SensorManager.getOrientation(remapped, orientation);
        if (!calibrated) {
            basePitch = orientation[1];
            baseRoll = orientation[2];
            calibrated = true;
        }
        // IEEEremainder wraps the difference into [−π, π], and 0.45 rad (about 25.8°) maps to full
        // deflection. A raw difference of 2π − 0.1 wraps to −0.1 and gives −0.222.
        float roll = clamp((float) Math.IEEEremainder(orientation[2] - baseRoll, Math.PI * 2) / 0.45f);
        float pitch = clamp((float) Math.IEEEremainder(orientation[1] - basePitch, Math.PI * 2) / 0.45f);
        // Each event moves the value 12% toward its target, so from 0 toward 1 it goes to 0.12,
        // then 0.2256.
        x += (roll - x) * 0.12f;
        y += (pitch - y) * 0.12f;
        // Every registered view is invalidated so it redraws with the new x and y.
        for (View view : viewers.keySet()) {
            view.invalidate();
        }
    }

    private static float clamp(float value) {
        return Math.max(-1f, Math.min(1f, value));
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
