package org.telegram.ui.Components;

import android.animation.TimeInterpolator;

/**
 * Stand-in for the host client's item animator (its RecyclerView fork): the stock animator with
 * its move and translation curves kept.
 */
public class DefaultItemAnimator extends androidx.recyclerview.widget.DefaultItemAnimator {

    public TimeInterpolator moveInterpolator;
    public TimeInterpolator translationInterpolator;

    public void setMoveInterpolator(TimeInterpolator interpolator) {
        moveInterpolator = interpolator;
    }

    public void setTranslationInterpolator(TimeInterpolator interpolator) {
        translationInterpolator = interpolator;
    }
}
