package org.telegram.ui.Components.Premium.GLIcon;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.View;

/**
 * Stand-in for the wallet's GL diamond surface: a canvas diamond posed by yaw and pitch, asking
 * its owner for the pose on every frame while it spins.
 */
public class WalletDiamondTextureView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private boolean paused;
    private float pitch;
    private final Runnable poseUpdater;
    private boolean spinning;
    private float yaw;

    public WalletDiamondTextureView(Context context, Runnable poseUpdater) {
        super(context);
        this.poseUpdater = poseUpdater;
        paint.setColor(0xFFFFFFFF);
    }

    public boolean isReady() {
        return isAttachedToWindow() && getWidth() > 0 && !paused;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (poseUpdater != null) poseUpdater.run();
        float w = getWidth(), h = getHeight();
        canvas.save();
        canvas.scale((float) Math.cos(yaw), (float) Math.cos(pitch), w / 2f, h / 2f);
        path.rewind();
        path.moveTo(w * .1f, h * .3f);
        path.lineTo(w * .9f, h * .3f);
        path.lineTo(w * .5f, h * .9f);
        path.close();
        canvas.drawPath(path, paint);
        canvas.restore();
        if (spinning && !paused) postInvalidateOnAnimation();
    }

    /** Called when drawing fails; the owner hides the surface. */
    protected void onRenderError() {
    }

    public void setPaused(boolean paused) {
        this.paused = paused;
        invalidate();
    }

    /** Yaw and pitch in radians. */
    public void setPose(float yaw, float pitch, boolean spinning, boolean dynamic) {
        this.yaw = yaw;
        this.pitch = pitch;
        this.spinning = spinning;
        invalidate();
    }
}
