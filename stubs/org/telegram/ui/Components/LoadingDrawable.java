package org.telegram.ui.Components;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;

import org.telegram.ui.ActionBar.Theme;

/**
 * Stand-in for the host client's loading shimmer: a gradient sweeping across a path (fill and
 * stroke), one cycle per duration, that can fade away.
 */
public class LoadingDrawable extends Drawable {

    private boolean appearByGradient;
    private int[] colors = {0x10000000, 0x20000000, 0x10000000, 0x20000000};
    private long cycleDuration = 1000;
    private long disappearStart;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Path path;
    private float gradientScale = 1f;
    private long start = SystemClock.elapsedRealtime();
    public final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public LoadingDrawable(Theme.ResourcesProvider resourcesProvider) {
        strokePaint.setStyle(Paint.Style.STROKE);
    }

    public void disappear() {
        if (disappearStart == 0) disappearStart = SystemClock.elapsedRealtime();
        invalidateSelf();
    }

    @Override
    public void draw(Canvas canvas) {
        if (isDisappeared() || path == null) return;
        long now = SystemClock.elapsedRealtime();
        float width = getBounds().width() * gradientScale;
        float offset = getBounds().left - width + 2 * width * ((now - start) % Math.max(1, cycleDuration == 0 ? 1000 : cycleDuration)) / (float) (cycleDuration == 0 ? 1000 : cycleDuration);
        paint.setShader(new LinearGradient(offset, 0, offset + width, 0, new int[]{colors[0], colors[1], colors[0]}, null, Shader.TileMode.CLAMP));
        strokePaint.setShader(new LinearGradient(offset, 0, offset + width, 0, new int[]{colors[2], colors[3], colors[2]}, null, Shader.TileMode.CLAMP));
        int alpha = disappearStart == 0 ? 255 : (int) (255 * Math.max(0, 1 - (now - disappearStart) / 320f));
        paint.setAlpha(alpha);
        strokePaint.setAlpha(alpha);
        drawContent(canvas, path);
        invalidateSelf();
    }

    protected void drawContent(Canvas canvas, Path clipPath) {
        canvas.drawPath(clipPath, paint);
        canvas.drawPath(clipPath, strokePaint);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    public boolean isDisappearing() {
        return disappearStart != 0 && !isDisappeared();
    }

    public boolean isDisappeared() {
        return disappearStart != 0 && SystemClock.elapsedRealtime() - disappearStart >= 320;
    }

    public void reset() {
        start = SystemClock.elapsedRealtime();
    }

    public void resetDisappear() {
        disappearStart = 0;
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    public void setAppearByGradient(boolean appearByGradient) {
        this.appearByGradient = appearByGradient;
    }

    public void setBounds(android.graphics.RectF bounds) {
        setBounds((int) bounds.left, (int) bounds.top, (int) bounds.right, (int) bounds.bottom);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    public void setColors(int color1, int color2, int strokeColor1, int strokeColor2) {
        colors = new int[]{color1, color2, strokeColor1, strokeColor2};
    }

    public void setGradientScale(float scale) {
        gradientScale = scale;
    }

    /** 0 keeps the shimmer cycling at its default pace. */
    public void setSingleCycleDuration(long duration) {
        cycleDuration = duration;
    }

    public void usePath(Path path) {
        this.path = path;
    }

    public LoadingDrawable() {
        this(null);
    }

    /** Rounds the path's corners by dp. */
    public void setRadiiDp(float dp) {
        paint.setPathEffect(new android.graphics.CornerPathEffect(org.telegram.messenger.AndroidUtilities.dp(dp)));
        strokePaint.setPathEffect(new android.graphics.CornerPathEffect(org.telegram.messenger.AndroidUtilities.dp(dp)));
    }

    /** Takes the bounds of the path it fills. */
    public void updateBounds() {
        if (path == null) return;
        android.graphics.RectF rect = new android.graphics.RectF();
        path.computeBounds(rect, true);
        setBounds(rect);
    }
}
