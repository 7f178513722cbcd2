package org.telegram.messenger;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

import org.telegram.ui.ActionBar.Theme;

/**
 * Stand-in for the host client's SVG thumbnails: a placeholder filled in its theme colour at the
 * given alpha (the SVG path itself is not parsed).
 */
public class SvgHelper {

    public static class SvgDrawable extends Drawable {

        private boolean aspectCenter;
        private int colorKey;
        private final float alpha;
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        public SvgDrawable(int colorKey, float alpha) {
            this.alpha = alpha;
            setColorKey(colorKey, null);
        }

        @Override
        public void draw(Canvas canvas) {
            canvas.drawRect(getBounds(), paint);
        }

        public int getColorKey() {
            return colorKey;
        }

        @Override
        public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }

        public boolean isAspectCenter() {
            return aspectCenter;
        }

        @Override
        public void setAlpha(int a) {
            paint.setAlpha(a);
        }

        public void setAspectCenter(boolean aspectCenter) {
            this.aspectCenter = aspectCenter;
        }

        public void setColorKey(int colorKey, Theme.ResourcesProvider resourcesProvider) {
            this.colorKey = colorKey;
            paint.setColor(Theme.multAlpha(Theme.getColor(colorKey), alpha));
            invalidateSelf();
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
            paint.setColorFilter(colorFilter);
        }
    }
}
