package org.telegram.ui.Components;

import android.animation.TimeInterpolator;
import android.os.SystemClock;
import android.view.View;

/**
 * Stand-in for the host client's animated value: set() moves it towards a target over the
 * duration, each read giving the value at that time and redrawing the parent while it moves.
 */
public class AnimatedFloat {

    private final long duration;
    private boolean firstSet = true;
    private final TimeInterpolator interpolator;
    private final View parent;
    private float start, target, value;
    private long startTime;

    public AnimatedFloat(View parent, long duration, TimeInterpolator interpolator) {
        this.parent = parent;
        this.duration = duration;
        this.interpolator = interpolator;
    }

    public float set(boolean target) {
        return set(target ? 1f : 0f);
    }

    public float set(float target) {
        long now = SystemClock.uptimeMillis();
        if (firstSet) {
            firstSet = false;
            value = start = this.target = target;
            return value;
        }
        if (target != this.target) {
            start = value;
            this.target = target;
            startTime = now;
        }
        float t = duration <= 0 ? 1f : Math.min(1f, (now - startTime) / (float) duration);
        value = start + (this.target - start) * interpolator.getInterpolation(t);
        if (t < 1f && parent != null) parent.invalidate();
        return value;
    }
}
