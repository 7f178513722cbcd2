package org.telegram.ui.Components;

import android.view.animation.PathInterpolator;

/**
 * Stand-in for the host client's cubic Bézier easing curves.
 */
public class CubicBezierInterpolator {

    public static final PathInterpolator DEFAULT = new PathInterpolator(0.25f, 0.1f, 0.25f, 1f);
    public static final PathInterpolator EASE_OUT_BACK = new PathInterpolator(0.34f, 1.56f, 0.64f, 1f);
    public static final PathInterpolator EASE_OUT = new PathInterpolator(0f, 0f, 0.58f, 1f);
    public static final PathInterpolator EASE_OUT_QUINT = new PathInterpolator(0.23f, 1f, 0.32f, 1f);
}
