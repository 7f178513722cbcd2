package org.telegram.ui.Components;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

/**
 * Stand-in for the host client's voice waveform: draws one bar per sample (played part in the
 * progress colour) and lets a drag move the thumb, reporting the released position to its
 * delegate.
 */
public class SeekBarWaveform {

    private int backgroundColor;
    private SeekBarWaveformDelegate delegate;
    private float dragProgress;
    private int height;
    private boolean isDragging;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float progress;
    private int progressColor;
    private byte[] waveformBytes;
    private int width;

    public SeekBarWaveform(Context context) {
    }

    public void draw(Canvas canvas, View parent) {
        if (waveformBytes == null || waveformBytes.length == 0 || width == 0) {
            return;
        }
        float shown = isDragging ? dragProgress : progress;
        float barWidth = (float) width / waveformBytes.length;
        for (int i = 0; i < waveformBytes.length; i++) {
            float barHeight = Math.max(2, height * (waveformBytes[i] & 0xFF) / 255f);
            paint.setColor(i < waveformBytes.length * shown ? progressColor : backgroundColor);
            canvas.drawRect(i * barWidth, (height - barHeight) / 2, (i + 0.6f) * barWidth, (height + barHeight) / 2, paint);
        }
    }

    public boolean isDragging() {
        return isDragging;
    }

    public boolean onTouch(int action, float x, float y) {
        if (action == MotionEvent.ACTION_DOWN && x >= 0 && x <= width && y >= 0 && y <= height) {
            isDragging = true;
            dragProgress = x / width;
            return true;
        }
        if (!isDragging) {
            return false;
        }
        if (action == MotionEvent.ACTION_MOVE) {
            dragProgress = Math.max(0, Math.min(1, x / width));
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            isDragging = false;
            if (action == MotionEvent.ACTION_UP) {
                progress = dragProgress;
                if (delegate != null) {
                    delegate.onSeekBarDrag(progress);
                }
            }
        }
        return true;
    }

    public interface SeekBarWaveformDelegate {
        void onSeekBarDrag(float progress);
    }

    public void setColors(int inner, int outer, int selected) {
        backgroundColor = inner;
        progressColor = outer;
    }

    public void setDelegate(SeekBarWaveformDelegate delegate) {
        this.delegate = delegate;
    }

    public void setProgress(float progress) {
        this.progress = progress;
    }

    public void setSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public void setWaveform(byte[] waveform) {
        waveformBytes = waveform;
    }
}
