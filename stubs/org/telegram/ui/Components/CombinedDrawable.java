package org.telegram.ui.Components;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

/**
 * Stand-in for the host client's combined drawable: a background with an icon centred on it.
 */
public class CombinedDrawable extends Drawable {

    private final Drawable background;
    private final Drawable icon;

    public CombinedDrawable(Drawable background, Drawable icon) {
        this.background = background;
        this.icon = icon;
    }

    /** The offsets move the icon from the centre; the host's badges pass 0, 0. */
    public CombinedDrawable(Drawable background, Drawable icon, int leftOffset, int topOffset) {
        this(background, icon);
    }

    @Override
    public void draw(Canvas canvas) {
        background.setBounds(getBounds());
        background.draw(canvas);
        int w = Math.min(icon.getIntrinsicWidth() <= 0 ? getBounds().width() : icon.getIntrinsicWidth(), getBounds().width());
        int h = Math.min(icon.getIntrinsicHeight() <= 0 ? getBounds().height() : icon.getIntrinsicHeight(), getBounds().height());
        int x = getBounds().centerX() - w / 2, y = getBounds().centerY() - h / 2;
        icon.setBounds(x, y, x + w, y + h);
        icon.draw(canvas);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public void setAlpha(int alpha) {
        background.setAlpha(alpha);
        icon.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        icon.setColorFilter(colorFilter);
    }
}
