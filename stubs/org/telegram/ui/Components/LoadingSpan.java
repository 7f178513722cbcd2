package org.telegram.ui.Components;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.style.ReplacementSpan;
import android.view.View;

import org.telegram.messenger.AndroidUtilities;

/**
 * Stand-in for the host client's loading placeholder in text: a faint rounded bar of the given
 * width in place of the text.
 */
public class LoadingSpan extends ReplacementSpan {

    private final int size;
    private final View parent;

    public LoadingSpan(View parent, int size) {
        this.parent = parent;
        this.size = size;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        int color = paint.getColor();
        paint.setAlpha(40);
        canvas.drawRoundRect(new RectF(x, top + AndroidUtilities.dp(2), x + size, bottom - AndroidUtilities.dp(2)), AndroidUtilities.dp(4), AndroidUtilities.dp(4), paint);
        paint.setColor(color);
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        return size;
    }
}
