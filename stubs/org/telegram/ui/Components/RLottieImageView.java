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
}
