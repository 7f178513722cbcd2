package org.torrezo.FakeStarsBalance;

import android.animation.ValueAnimator;
import android.widget.RelativeLayout;

import org.torrezo.Extended;
import org.telegram.messenger.MessagesController;

public class StarsBalanceSlideListener implements ValueAnimator.AnimatorUpdateListener {

    Extended extended;
    RelativeLayout layout;

    public StarsBalanceSlideListener(Extended extended, RelativeLayout layout) {
        this.extended = extended;
        this.layout = layout;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // A null layout turns every frame into a no-op instead of a crash.
        if (layout != null) {
            float value = (float) animation.getAnimatedValue();
            // For example, 0.02 × -5000 = -100 px.
            float LocationOfScrollViewX = value * -5000;
            // The offset is read as a float from the global settings with default 0, as in
            // Extended.animateEditStars, then added to the slide value.
            float val = MessagesController.getGlobalNotificationsSettings().getFloat("stPulout_SLayoutX", 0f);
            layout.setTranslationX(LocationOfScrollViewX);
            // A zero offset leaves the slide value unchanged. Otherwise the offset shifts the
            // whole slide, so -100 with an offset of 40 gives -60.
            if (val != 0) {
                layout.setTranslationX(LocationOfScrollViewX + val);
            }
        }
    }
}
