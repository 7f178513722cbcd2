package org.telegram.ui.Gifts;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;
import android.view.View;

import org.telegram.messenger.AndroidUtilities;

/**
 * Stand-in for the host client's gift sheet: only its corner ribbon.
 */
public class GiftSheet {

    /** A diagonal ribbon across the top-right corner of a 48dp square, with a short text on it. */
    public static class RibbonDrawable extends Drawable {

        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Path path = new Path();
        private CharSequence text;
        private final TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);

        public RibbonDrawable(View view, float scale) {
            fillRibbonPath(path, scale, false);
            textPaint.setTypeface(AndroidUtilities.bold());
            textPaint.setTextAlign(Paint.Align.CENTER);
        }

        @Override
        public void draw(Canvas canvas) {
            canvas.save();
            canvas.translate(getBounds().right - AndroidUtilities.dp(48), getBounds().top);
            canvas.drawPath(path, paint);
            if (text != null) {
                canvas.rotate(45, AndroidUtilities.dp(30), AndroidUtilities.dp(18));
                canvas.drawText(text, 0, text.length(), AndroidUtilities.dp(30), AndroidUtilities.dp(18) + textPaint.getTextSize() / 3f, textPaint);
            }
            canvas.restore();
        }

        /** The band between 14dp and 34dp from the corner, in a 48dp square. */
        public static void fillRibbonPath(Path path, float scale, boolean mirror) {
            float s = AndroidUtilities.dp(48) * scale, a = s * 14 / 48f, b = s * 34 / 48f;
            path.rewind();
            path.moveTo(mirror ? s - a : a, 0);
            path.lineTo(mirror ? s - b : b, 0);
            path.lineTo(mirror ? 0 : s, s - b);
            path.lineTo(mirror ? 0 : s, s - a);
            path.close();
        }

        @Override
        public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }

        @Override
        public void setAlpha(int alpha) {
            paint.setAlpha(alpha);
        }

        public void setColor(int color) {
            paint.setColor(color);
            invalidateSelf();
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
            paint.setColorFilter(colorFilter);
        }

        public void setText(int textSizeDp, CharSequence text, boolean bold) {
            textPaint.setTextSize(AndroidUtilities.dp(textSizeDp));
            this.text = text;
            invalidateSelf();
        }

        public void setTextAnimated(int textSizeDp, CharSequence text, boolean bold) {
            setText(textSizeDp, text, bold);
        }

        public void setTextColor(int color) {
            textPaint.setColor(color);
        }
    }
}
