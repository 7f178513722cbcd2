/*
 * Animator end listener that sets a layout to INVISIBLE, which keeps its layout space, once the
 * animation finishes. It does not check whether the overlay was shown again meanwhile, unlike the
 * end callback inside Extended.animateEditStars.
 */
package org.torrezo.FakeStarsBalance;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.widget.RelativeLayout;

import org.torrezo.Extended;

public class StarsBalanceHideListener extends AnimatorListenerAdapter {

    Extended extended;
    RelativeLayout layout;

    public StarsBalanceHideListener(Extended extended, RelativeLayout layout) {
        this.extended = extended;
        this.layout = layout;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (layout != null) {
            layout.setVisibility(View.INVISIBLE);
        }
    }
}
