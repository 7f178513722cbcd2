package org.telegram.ui.Wallet;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.View;

/**
 * Stand-in for the wallet's GL diamond: a flat diamond turning about its vertical axis, drawn on
 * the canvas. Yaw advances with the continuous rotation and with amount edits; pitch follows the
 * conversion wobble.
 */
public class WalletDiamondView extends View {

    private float conversionWobble;
    private float degreesPerSecond;
    private float introProgress = 1f;
    private long lastFrame;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private boolean paused;
    private float yaw;

    public WalletDiamondView(Context context, int sizeDp) {
        this(context, sizeDp, false);
    }

    public WalletDiamondView(Context context, int sizeDp, boolean interactive) {
        super(context);
        paint.setColor(0xFF3C9FF0);
    }

    float appearanceProgress() {
        return introProgress;
    }

    boolean canAnimateFlight() {
        return isAttachedToWindow();
    }

    boolean canAnimateIntro() {
        return isAttachedToWindow();
    }

    void copyRotationFrom(WalletDiamondView other) {
        if (other != null) yaw = other.yaw;
        invalidate();
    }

    float getConversionWobble() {
        return conversionWobble;
    }

    float getFlightPitch() {
        return conversionWobble * 30f;
    }

    float getFlightYaw() {
        return yaw;
    }

    void onAmountEdited(boolean grew) {
        yaw += grew ? 30f : -30f;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        long now = System.currentTimeMillis();
        if (!paused && lastFrame != 0) yaw = (yaw + degreesPerSecond * (now - lastFrame) / 1000f) % 360f;
        lastFrame = now;
        float w = getWidth(), h = getHeight();
        canvas.save();
        canvas.scale((float) Math.cos(Math.toRadians(yaw)) * introProgress, introProgress, w / 2f, h / 2f);
        path.rewind();
        path.moveTo(w * .1f, h * .3f);
        path.lineTo(w * .9f, h * .3f);
        path.lineTo(w * .5f, h * .9f);
        path.close();
        canvas.drawPath(path, paint);
        canvas.restore();
        if (!paused && degreesPerSecond != 0) invalidate();
    }

    void setContinuousRotation(float degreesPerSecond) {
        this.degreesPerSecond = degreesPerSecond;
        invalidate();
    }

    void setConversionWobble(float wobble) {
        conversionWobble = wobble;
        invalidate();
    }

    void setInputDrivenRotation() {
        degreesPerSecond = 0;
    }

    void setIntroProgress(float progress) {
        introProgress = progress;
        invalidate();
    }

    void setPaused(boolean paused) {
        this.paused = paused;
        lastFrame = 0;
        invalidate();
    }

    /** Runs the action once the diamond can draw, at once here, as the canvas needs no GL setup. */
    void whenReady(Runnable action) {
        if (action != null) action.run();
    }
}
