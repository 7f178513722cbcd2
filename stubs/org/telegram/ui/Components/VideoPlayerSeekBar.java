package org.telegram.ui.Components;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

/**
 * Stand-in for the host client's video seek bar, drawn by its parent view: a track with buffered
 * and played parts and a thumb; a touch inside drags the thumb and reports the position (0..1).
 */
public class VideoPlayerSeekBar {

    public interface SeekBarDelegate {
        void onSeekBarContinuousDrag(float progress);

        void onSeekBarDrag(float progress);
    }

    private float bufferedProgress;
    private int[] colors = new int[6];
    private SeekBarDelegate delegate;
    private boolean dragging;
    private int height;
    private int horizontalPadding;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final View parent;
    private float progress;
    private int width;

    public VideoPlayerSeekBar(View parent) {
        this.parent = parent;
    }

    public void draw(Canvas canvas, View view) {
        float left = horizontalPadding;
        float right = width - horizontalPadding;
        float y = height / 2f;
        paint.setStrokeWidth(4);
        paint.setColor(colors[0]);
        canvas.drawLine(left, y, right, y, paint);
        paint.setColor(colors[1]);
        canvas.drawLine(left, y, left + (right - left) * bufferedProgress, y, paint);
        paint.setColor(colors[2]);
        canvas.drawLine(left, y, left + (right - left) * progress, y, paint);
        paint.setColor(colors[3]);
        canvas.drawCircle(left + (right - left) * progress, y, 8, paint);
    }

    public float getProgress() {
        return progress;
    }

    public boolean onTouch(int action, float x, float y) {
        float span = Math.max(1, width - 2 * horizontalPadding);
        float position = Math.max(0, Math.min(1, (x - horizontalPadding) / span));
        if (action == MotionEvent.ACTION_DOWN) {
            if (y < 0 || y > height || x < 0 || x > width) {
                return false;
            }
            dragging = true;
            progress = position;
            return true;
        }
        if (!dragging) {
            return false;
        }
        progress = position;
        if (action == MotionEvent.ACTION_MOVE) {
            if (delegate != null) delegate.onSeekBarContinuousDrag(progress);
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            dragging = false;
            if (delegate != null) delegate.onSeekBarDrag(progress);
        }
        return true;
    }

    public void setBufferedProgress(float progress) {
        bufferedProgress = progress;
    }

    public void setColors(int background, int cache, int progress, int circle, int markers, int smallLineColor) {
        colors = new int[]{background, cache, progress, circle, markers, smallLineColor};
    }

    public void setDelegate(SeekBarDelegate delegate) {
        this.delegate = delegate;
    }

    public void setHorizontalPadding(int padding) {
        horizontalPadding = padding;
    }

    public void setProgress(float progress) {
        this.progress = progress;
    }

    public void setSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
