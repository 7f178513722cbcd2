package org.telegram.ui.Components;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.drawable.Drawable;

/**
 * Stand-in for the host client's wrapper that draws a drawable clipped to rounded bounds.
 */
public class ClipRoundedDrawable extends Drawable {

    private final Drawable drawable;

    public ClipRoundedDrawable(Drawable drawable) {
        this.drawable = drawable;
    }

    @Override
    public void draw(Canvas canvas) {
        drawable.setBounds(getBounds());
        drawable.draw(canvas);
    }

    public Drawable getDrawable() {
        return drawable;
    }

    @Override
    public int getOpacity() {
        return drawable.getOpacity();
    }

    @Override
    public void setAlpha(int alpha) {
        drawable.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        drawable.setColorFilter(colorFilter);
    }
}
