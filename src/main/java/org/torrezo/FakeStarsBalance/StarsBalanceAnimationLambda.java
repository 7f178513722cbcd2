/*
 * Animator update listener that sets a layout's alpha to each animated value, so 0.5 is reached
 * halfway through a 0-to-1 run. The animator must produce Float values for the cast to succeed.
 */
package org.torrezo.FakeStarsBalance;

import android.animation.ValueAnimator;
import android.widget.RelativeLayout;

import org.torrezo.Extended;

public class StarsBalanceAnimationLambda implements ValueAnimator.AnimatorUpdateListener {

    Extended extended;
    RelativeLayout layout;

    public StarsBalanceAnimationLambda(Extended extended, RelativeLayout layout) {
        this.extended = extended;
        this.layout = layout;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // fades the overlay with the animated value
        if (layout != null) {
            layout.setAlpha((float) animation.getAnimatedValue());
        }
    }
}
