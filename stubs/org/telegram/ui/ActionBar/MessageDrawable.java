package org.telegram.ui.ActionBar;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

import org.telegram.messenger.AndroidUtilities;

/**
 * Stand-in for the host client's message bubble: a rounded rectangle in its paint.
 */
public class MessageDrawable extends Drawable {

    public static final int TYPE_TEXT = 0;

    public int overrideColor;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public boolean shadow = true;
    private final RectF rect = new RectF();

    public MessageDrawable(int type, boolean out, boolean selected) {
    }

    @Override
    public void draw(Canvas canvas) {
        float inset = paint.getStrokeWidth() / 2f;
        rect.set(getBounds());
        rect.inset(inset, inset);
        canvas.drawRoundRect(rect, AndroidUtilities.dp(16), AndroidUtilities.dp(16), paint);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }
}
