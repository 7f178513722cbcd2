package org.telegram.ui.Components;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.view.View;

import java.io.InputStream;
import java.util.Scanner;

import org.json.JSONObject;
import org.telegram.messenger.ApplicationLoader;

/**
 * Stand-in for the host client's Lottie player: reads the animation's frame rate and length from
 * the raw JSON and plays its progress, drawing a flat diamond that turns with the progress.
 */
public class RLottieDrawable extends Drawable {

    private int autoRepeat = 1;
    private final long durationMs;
    private View masterParent;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private float progress;
    private long startTime;

    public RLottieDrawable(int rawRes, int width, int height, boolean precache, int[] colorReplacement) {
        long duration = 1000;
        try (InputStream in = ApplicationLoader.applicationContext.getResources().openRawResource(rawRes)) {
            JSONObject json = new JSONObject(new Scanner(in).useDelimiter("\\A").next());
            duration = (long) ((json.getDouble("op") - json.getDouble("ip")) * 1000 / json.getDouble("fr"));
        } catch (Exception ignore) {
        }
        durationMs = duration;
        paint.setColor(0xFFFFFFFF);
        setBounds(0, 0, width, height);
    }

    @Override
    public void draw(Canvas canvas) {
        if (startTime != 0) {
            float elapsed = (SystemClock.uptimeMillis() - startTime) / (float) durationMs;
            progress = autoRepeat == 1 ? elapsed % 1f : Math.min(1f, elapsed);
            if (progress >= 1f) startTime = 0;
            else if (masterParent != null) masterParent.invalidate();
        }
        float w = getBounds().width(), h = getBounds().height();
        canvas.save();
        canvas.translate(getBounds().left, getBounds().top);
        canvas.scale((float) Math.cos(progress * Math.PI * 2), 1f, w / 2f, h / 2f);
        path.rewind();
        path.moveTo(w * .1f, h * .3f);
        path.lineTo(w * .9f, h * .3f);
        path.lineTo(w * .5f, h * .9f);
        path.close();
        canvas.drawPath(path, paint);
        canvas.restore();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    public void setAutoRepeat(int autoRepeat) {
        this.autoRepeat = autoRepeat;
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    public void setMasterParent(View view) {
        masterParent = view;
    }

    public void setProgress(float progress) {
        this.progress = progress;
        if (startTime != 0) startTime = SystemClock.uptimeMillis() - (long) (progress * durationMs);
    }

    public void start() {
        startTime = SystemClock.uptimeMillis() - (long) (progress * durationMs);
        if (masterParent != null) masterParent.invalidate();
    }

    public void stop() {
        startTime = 0;
    }

    /** The frame shown, counting 60 frames a second. */
    public int getCurrentFrame() {
        return (int) (progress * durationMs * 60 / 1000);
    }

    public void setCurrentFrame(int frame, boolean async) {
        setProgress(Math.min(1f, frame * 1000f / 60 / durationMs));
        invalidateSelf();
    }

    private int rawRes;

    public RLottieDrawable(int rawRes, String name, int width, int height, boolean precache, int[] colorReplacement) {
        this(rawRes, width, height, precache, colorReplacement);
        this.rawRes = rawRes;
    }

    /** Whether the animation's JSON could be read. */
    public boolean canLoadFrames() {
        return durationMs > 0;
    }

    public boolean isRunning() {
        return startTime != 0;
    }

    public void setCurrentFrame(int frame, boolean async, boolean resetFrame) {
        setCurrentFrame(frame, async);
    }

    /** Switches to another animation; the stand-in keeps playing its shape. */
    public void updateNativePtr(int rawRes, String name, int[] colorReplacement) {
        this.rawRes = rawRes;
        invalidateSelf();
    }
}
