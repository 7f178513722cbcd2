package org.telegram.ui.Components;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.text.style.ReplacementSpan;

import org.telegram.messenger.ApplicationLoader;

/**
 * Stand-in for the host client's inline icon: the drawable in the text's colour (or its own),
 * sized to the text and shifted by translate.
 */
public class ColoredImageSpan extends ReplacementSpan {

    private float alpha = 1f;
    private final Drawable drawable;
    private int overrideColor;
    public boolean recolorDrawable = true;
    private float translateX, translateY;

    public ColoredImageSpan(int drawableRes) {
        drawable = ApplicationLoader.applicationContext.getResources().getDrawable(drawableRes).mutate();
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        int size = (int) -paint.getFontMetrics().ascent;
        if (recolorDrawable) drawable.setColorFilter(new PorterDuffColorFilter(overrideColor != 0 ? overrideColor : paint.getColor(), PorterDuff.Mode.SRC_IN));
        drawable.setAlpha((int) (255 * alpha));
        drawable.setBounds(0, 0, size, size);
        canvas.save();
        canvas.translate(x + translateX, (top + bottom - size) / 2f + translateY);
        drawable.draw(canvas);
        canvas.restore();
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        return (int) -paint.getFontMetrics().ascent;
    }

    public void setAlpha(float alpha) {
        this.alpha = alpha;
    }

    public ColoredImageSpan setOverrideColor(int color) {
        overrideColor = color;
        return this;
    }

    public ColoredImageSpan translate(float x, float y) {
        translateX = x;
        translateY = y;
        return this;
    }
}
