package org.telegram.ui.Components;

import android.view.View;

/**
 * Stand-in for the host client's press bounce: while pressed, the scale eases down by the
 * given amount, and back up once released.
 */
public class ButtonBounce {

    private Runnable additionalInvalidate;
    private final AnimatedFloat pressed;
    private boolean isPressed;
    private final View view;

    public ButtonBounce(View view) {
        this.view = view;
        pressed = new AnimatedFloat(view, 180, CubicBezierInterpolator.EASE_OUT_QUINT);
    }

    public float getScale(float diff) {
        return 1f - diff * pressed.set(isPressed);
    }

    public void setAdditionalInvalidate(Runnable additionalInvalidate) {
        this.additionalInvalidate = additionalInvalidate;
    }

    public void setPressed(boolean pressed) {
        if (isPressed == pressed) return;
        isPressed = pressed;
        if (view != null) view.invalidate();
        if (additionalInvalidate != null) additionalInvalidate.run();
    }
}
