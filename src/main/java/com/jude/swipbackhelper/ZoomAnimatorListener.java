package com.jude.swipbackhelper;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * Reports a ZoomLayout transition's start and end to its TransformListener and clears the
 * running flag; after zooming in, the layout is back in its normal state.
 */
class ZoomAnimatorListener extends AnimatorListenerAdapter {
    private final ZoomLayout layout;

    ZoomAnimatorListener(ZoomLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        if (layout.transformListener != null) layout.transformListener.onStateStart(layout.state);
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (layout.transformListener != null) layout.transformListener.onStateEnd(layout.state);
        if (layout.state == ZoomLayout.ZoomState.STATE_IN) layout.state = ZoomLayout.ZoomState.STATE_NORMAL;
        layout.animating = false;
    }
}
