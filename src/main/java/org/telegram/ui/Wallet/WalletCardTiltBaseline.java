/*
 * Turns raw sensor rotation into a tilt measured from a neutral pose, and lets that pose drift
 * toward the current reading once the device has stayed put. setSensorRotation stores each finite
 * reading and restarts a stationary timer whenever the reading leaves a small radius around an
 * anchor. update, called once per frame, eases the baseline toward the latest reading after the
 * reading has been still for the delay. The getters return the clamped difference, or zero before
 * the first reading.
 */
package org.telegram.ui.Wallet;

/** Adaptive neutral pose for card tilt; recenters slowly once the device has been held still. */
final class WalletCardTiltBaseline {
    private static final long RECENTER_DELAY_NANOS = 1_000_000_000L;
    private static final float RECENTER_TIME_CONSTANT_SECONDS = 1f;
    /**
     * The stationary radius is maxRotationDegrees times this ratio; a 10 degree maximum gives a
     * 0.75 degree radius.
     */
    private static final float STATIONARY_RADIUS_RATIO = .075f;
    /**
     * Caps each frame step so a long gap between frames cannot snap the baseline across in one
     * jump.
     */
    private static final float MAX_FRAME_SECONDS = .1f;

    private final float maxRotationDegrees;
    private boolean hasSensorPose;
    private float sensorRotationX;
    private float sensorRotationY;
    private float baselineRotationX;
    private float baselineRotationY;
    private float stationaryAnchorX;
    private float stationaryAnchorY;
    private long stationarySinceNanos;
    private long latestSensorTimestampNanos;
    private long lastFrameNanos;

    WalletCardTiltBaseline(float maxRotationDegrees) {
        this.maxRotationDegrees = maxRotationDegrees;
    }

    /**
     * Baseline and anchor are left as they are; the next reading re-seeds them because
     * hasSensorPose is false.
     */
    void reset() {
        hasSensorPose = false;
        stationarySinceNanos = 0;
        latestSensorTimestampNanos = 0;
        lastFrameNanos = 0;
    }

    void setSensorRotation(float rotationX, float rotationY, long timestampNanos) {
        if (Float.isNaN(rotationX) || Float.isInfinite(rotationX) || Float.isNaN(rotationY) || Float.isInfinite(rotationY)) {
            return;
        }
        sensorRotationX = rotationX;
        sensorRotationY = rotationY;
        latestSensorTimestampNanos = timestampNanos;
        // The first reading becomes the baseline, so tilt starts at zero instead of jumping to the
        // device's current angle.
        if (!hasSensorPose) {
            hasSensorPose = true;
            baselineRotationX = rotationX;
            baselineRotationY = rotationY;
            stationaryAnchorX = rotationX;
            stationaryAnchorY = rotationY;
            stationarySinceNanos = timestampNanos;
            return;
        }
        float dx = rotationX - stationaryAnchorX;
        float dy = rotationY - stationaryAnchorY;
        float radius = maxRotationDegrees * STATIONARY_RADIUS_RATIO;
        // Jitter inside the radius keeps the timer running; only a larger move restarts the
        // stillness wait.
        if (dx * dx + dy * dy > radius * radius) {
            stationaryAnchorX = rotationX;
            stationaryAnchorY = rotationY;
            stationarySinceNanos = timestampNanos;
        }
    }

    void update(long frameTimeNanos) {
        if (!hasSensorPose) {
            return;
        }
        // The first frame only records its time, because there is no earlier frame to measure
        // from.
        if (lastFrameNanos == 0) {
            lastFrameNanos = frameTimeNanos;
            return;
        }
        float elapsedSeconds = Math.min(MAX_FRAME_SECONDS, Math.max(0f, (frameTimeNanos - lastFrameNanos) * 1e-9f));
        lastFrameNanos = frameTimeNanos;
        // Stillness is measured in sensor timestamps, so it relies on the sensor still reporting.
        if (latestSensorTimestampNanos - stationarySinceNanos < RECENTER_DELAY_NANOS) {
            return;
        }
        // Exponential smoothing: a 0.016 s frame gives a blend of about 0.016, and roughly 63% of
        // the gap closes over one second of frames.
        float blend = 1f - (float) Math.exp(-elapsedSeconds / RECENTER_TIME_CONSTANT_SECONDS);
        baselineRotationX += (sensorRotationX - baselineRotationX) * blend;
        baselineRotationY += (sensorRotationY - baselineRotationY) * blend;
    }

    float getRotationX() {
        return hasSensorPose ? clamp(sensorRotationX - baselineRotationX) : 0f;
    }

    float getRotationY() {
        return hasSensorPose ? clamp(sensorRotationY - baselineRotationY) : 0f;
    }

    private float clamp(float value) {
        return Math.max(-maxRotationDegrees, Math.min(maxRotationDegrees, value));
    }
}
