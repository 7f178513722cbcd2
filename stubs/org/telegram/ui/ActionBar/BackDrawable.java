package org.telegram.ui.ActionBar;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

/**
 * Stand-in for the host client's back-arrow drawable: an arrow, or a cross when made closed.
 */
public class BackDrawable extends Drawable {

    private final boolean close;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public BackDrawable(boolean close) {
        this.close = close;
        paint.setColor(0xffffffff);
        paint.setStrokeWidth(4);
    }

    @Override
    public void draw(Canvas canvas) {
        Rect b = getBounds();
        if (close) {
            canvas.drawLine(b.left, b.top, b.right, b.bottom, paint);
            canvas.drawLine(b.left, b.bottom, b.right, b.top, paint);
        } else {
            canvas.drawLine(b.left, b.centerY(), b.right, b.centerY(), paint);
            canvas.drawLine(b.left, b.centerY(), b.centerX(), b.top, paint);
            canvas.drawLine(b.left, b.centerY(), b.centerX(), b.bottom, paint);
        }
    }

    @Override
    public int getIntrinsicHeight() {
        return 48;
    }

    @Override
    public int getIntrinsicWidth() {
        return 48;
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
