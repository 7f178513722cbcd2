package org.telegram.ui.Components;

import android.view.View;

/**
 * Stand-in for the host client's colour animator: the colour set is the colour used.
 */
public class AnimatedColor {

    private final View parent;
    private int color;

    public AnimatedColor(View parent) {
        this.parent = parent;
    }

    public int set(int color) {
        if (this.color != color && parent != null) parent.invalidate();
        return this.color = color;
    }
}
