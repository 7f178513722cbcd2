package org.telegram.ui.Components;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Stand-in for the host client's animated-sticker image view, placed from layouts: a plain image
 * view showing the still image it is given.
 */
public class RLottieImageView extends ImageView {

    public RLottieImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private RLottieDrawable animatedDrawable;
    private boolean autoRepeat;

    public RLottieImageView(Context context) {
        super(context);
    }

    public RLottieDrawable getAnimatedDrawable() {
        return animatedDrawable;
    }

    public void playAnimation() {
        if (animatedDrawable != null) animatedDrawable.start();
    }

    public void setAnimation(int rawRes, int w, int h) {
        animatedDrawable = new RLottieDrawable(rawRes, org.telegram.messenger.AndroidUtilities.dp(w), org.telegram.messenger.AndroidUtilities.dp(h), false, null);
        animatedDrawable.setAutoRepeat(autoRepeat ? 1 : 0);
        animatedDrawable.setMasterParent(this);
        setImageDrawable(animatedDrawable);
    }

    public void setAutoRepeat(boolean repeat) {
        autoRepeat = repeat;
        if (animatedDrawable != null) animatedDrawable.setAutoRepeat(repeat ? 1 : 0);
    }

    public void stopAnimation() {
        if (animatedDrawable != null) animatedDrawable.stop();
    }

    /** Shows and drives the given animation. */
    public void setAnimation(RLottieDrawable drawable) {
        drawable.setMasterParent(this);
        setImageDrawable(drawable);
    }
}
