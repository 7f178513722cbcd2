package org.telegram.ui.Components;

import android.view.MotionEvent;
import android.view.View;

/**
 * Stand-in for the host client's press animation: a pressed view shrinks by the given amount.
 */
public class ScaleStateListAnimator {

    public static void apply(View view) {
        apply(view, .1f, 1.5f);
    }

    public static void apply(View view, float scale, float tension) {
        view.setOnTouchListener((v, event) -> {
            boolean pressed = event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_MOVE;
            v.animate().scaleX(pressed ? 1f - scale : 1f).scaleY(pressed ? 1f - scale : 1f).setDuration(pressed ? 60 : 200).start();
            return false;
        });
    }
}
