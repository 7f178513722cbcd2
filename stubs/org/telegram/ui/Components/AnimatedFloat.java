package org.telegram.ui.Components;

import android.animation.TimeInterpolator;
import android.os.SystemClock;
import android.view.View;

/**
 * Stand-in for the host client's animated value: set() moves it towards a target over the
 * duration, each read giving the value at that time and redrawing the owner while it moves.
 */
public class AnimatedFloat {

    private final long delay;
    private final long duration;
    private boolean firstSet;
    private final TimeInterpolator interpolator;
    private final Runnable invalidate;
    private float start, target, value;
    private long startTime;

    public AnimatedFloat(float initialValue, Runnable invalidate, long delay, long duration, TimeInterpolator interpolator) {
        this(invalidate, delay, duration, interpolator);
        firstSet = false;
        value = start = target = initialValue;
    }

    public AnimatedFloat(Runnable invalidate, long delay, long duration, TimeInterpolator interpolator) {
        this.invalidate = invalidate;
        this.delay = delay;
        this.duration = duration;
        this.interpolator = interpolator;
        firstSet = true;
    }

    public AnimatedFloat(View parent, long duration, TimeInterpolator interpolator) {
        this(parent::invalidate, 0, duration, interpolator);
    }

    public float force(boolean value) {
        return force(value ? 1f : 0f);
    }

    public float force(float value) {
        this.value = start = target = value;
        firstSet = false;
        startTime = 0;
        return value;
    }

    public boolean isInProgress() {
        return value != target;
    }

    public float set(boolean target) {
        return set(target ? 1f : 0f);
    }

    public float set(float target) {
        long now = SystemClock.uptimeMillis();
        if (firstSet) return force(target);
        if (target != this.target) {
            start = value;
            this.target = target;
            startTime = now + delay;
        }
        float t = duration <= 0 ? 1f : Math.max(0f, Math.min(1f, (now - startTime) / (float) duration));
        value = t >= 1f ? this.target : start + (this.target - start) * interpolator.getInterpolation(t);
        if (value != this.target && invalidate != null) invalidate.run();
        return value;
    }
}
