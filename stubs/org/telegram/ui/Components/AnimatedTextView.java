package org.telegram.ui.Components;

import android.animation.TimeInterpolator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.view.Gravity;
import android.view.View;

/**
 * Stand-in for the host client's animated text: a one-line text drawn in its bounds; a change of
 * text shows at once.
 */
public class AnimatedTextView extends View {

    public static class AnimatedTextDrawable extends Drawable {
        private int gravity = Gravity.LEFT;
        private StaticLayout layout;
        private Runnable onWidthUpdated;
        private final TextPaint paint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        private CharSequence text = "";

        public AnimatedTextDrawable(boolean splitByWords, boolean preserveIndex, boolean startFromEnd) {
        }

        public void cancelAnimation() {
        }

        @Override
        public void draw(Canvas canvas) {
            if (layout == null) return;
            Rect bounds = getBounds();
            float width = getCurrentWidth();
            int horizontal = gravity & Gravity.HORIZONTAL_GRAVITY_MASK;
            float x = horizontal == Gravity.RIGHT ? bounds.right - width : horizontal == Gravity.CENTER_HORIZONTAL ? bounds.centerX() - width / 2f : bounds.left;
            canvas.save();
            canvas.translate(x, bounds.centerY() - layout.getHeight() / 2f);
            layout.draw(canvas);
            canvas.restore();
        }

        public float getCurrentWidth() {
            return layout == null ? 0 : layout.getLineWidth(0);
        }

        public int getHeight() {
            return layout == null ? 0 : layout.getHeight();
        }

        @Override
        public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }

        public TextPaint getPaint() {
            return paint;
        }

        public CharSequence getText() {
            return text;
        }

        @Override
        public void setAlpha(int alpha) {
            paint.setAlpha(alpha);
        }

        public void setAnimationProperties(float moveAmplitude, long startDelay, long duration, TimeInterpolator interpolator) {
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
            paint.setColorFilter(colorFilter);
        }

        public void setGravity(int gravity) {
            this.gravity = gravity;
        }

        public void setIncludeFontPadding(boolean include) {
        }

        public void setOnWidthUpdatedListener(Runnable listener) {
            onWidthUpdated = listener;
        }

        public void setText(CharSequence text, boolean animated) {
            this.text = text == null ? "" : text;
            layout = new StaticLayout(this.text, paint, 10000, Layout.Alignment.ALIGN_NORMAL, 1f, 0f, false);
            if (onWidthUpdated != null) onWidthUpdated.run();
            invalidateSelf();
        }

        public void setTextColor(int color) {
            paint.setColor(color);
            invalidateSelf();
        }

        public void setTextSize(float size) {
            paint.setTextSize(size);
            setText(text, false);
        }

        public void setTypeface(Typeface typeface) {
            paint.setTypeface(typeface);
            setText(text, false);
        }
    }

    private final AnimatedTextDrawable drawable;
    private Drawable sizeableBackground;

    public AnimatedTextView(Context context, boolean splitByWords, boolean preserveIndex, boolean startFromEnd, boolean ellipsize, boolean multiline) {
        super(context);
        drawable = new AnimatedTextDrawable(splitByWords, preserveIndex, startFromEnd);
        drawable.setCallback(this);
        drawable.setOnWidthUpdatedListener(this::requestLayout);
    }

    public AnimatedTextDrawable getDrawable() {
        return drawable;
    }

    public TextPaint getPaint() {
        return drawable.getPaint();
    }

    public CharSequence getText() {
        return drawable.getText();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = (int) Math.ceil(drawable.getCurrentWidth()) + getPaddingLeft() + getPaddingRight();
        int left = (getWidth() - width) / 2;
        if (sizeableBackground != null) {
            sizeableBackground.setBounds(left, 0, left + width, getHeight());
            sizeableBackground.draw(canvas);
        }
        drawable.setBounds(getPaddingLeft(), 0, getWidth() - getPaddingRight(), getHeight());
        drawable.draw(canvas);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = (int) Math.ceil(drawable.getCurrentWidth()) + getPaddingLeft() + getPaddingRight();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(drawable.getHeight(), heightMeasureSpec));
    }

    public void setAllowCancel(boolean allow) {
    }

    public void setAnimationProperties(float moveAmplitude, long startDelay, long duration, float scaleAmplitude, TimeInterpolator interpolator) {
    }

    public void setGravity(int gravity) {
        drawable.setGravity(gravity);
    }

    public void setScaleProperty(float scale) {
    }

    public void setSizeableBackground(Drawable background) {
        sizeableBackground = background;
    }

    public void setText(CharSequence text) {
        drawable.setText(text, false);
    }

    public void setText(CharSequence text, boolean animated) {
        drawable.setText(text, animated);
    }

    public void setTextColor(int color) {
        drawable.setTextColor(color);
    }

    public void setTextColor(int color, boolean animated) {
        drawable.setTextColor(color);
    }

    public void setTextSize(float size) {
        drawable.setTextSize(size);
    }

    public void setTypeface(Typeface typeface) {
        drawable.setTypeface(typeface);
    }

    @Override
    protected boolean verifyDrawable(Drawable who) {
        return who == drawable || super.verifyDrawable(who);
    }
}
