/*
 * Renders a wallet card as a perspective-projected view whose tilt is the sum of a motion-sensor
 * rotation, a touch-drag rotation and an extra X tilt set by callers. onSensorChanged turns each
 * sensor event into a clamped light direction and feeds the derived angles to a tilt baseline. A
 * Runnable reposted with postOnAnimation samples that baseline once per frame, adds the drag and
 * extra tilt, and calls applyRotation. applyRotation turns the angles into four projected corners,
 * which ProjectedCardLayout converts into the matrix it draws its children through. It also hands
 * the same angles to GradientSurface and CardSurface, so the sweep gradient and star particles
 * follow the tilt. The frame loop and sensor listener run only between attach and detach, and only
 * for cards that are not externally controlled.
 */
package org.telegram.ui.Wallet;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Outline;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.RectF;
import android.graphics.RenderEffect;
import android.graphics.Shader;
import android.graphics.SweepGradient;
import android.graphics.drawable.Drawable;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Build;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewOutlineProvider;
import android.view.animation.OvershootInterpolator;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;

import java.util.Random;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.R;
import org.telegram.ui.Components.LayoutHelper;
import org.telegram.ui.Components.ScaleStateListAnimator;

/**
 * The interactive wallet card.
 *
 * <p>The card is rendered as a tiny three-level view tree:
 * <ul>
 *     <li>{@link ProjectedCardLayout} applies the perspective projection.</li>
 *     <li>{@link GradientSurface} draws the rotating gradient, blurred on API 31+.</li>
 *     <li>{@link CardSurface} draws the engraving, QR button and particles inside the surface clip.</li>
 * </ul>
 *
 * Keeping particles in a separate child keeps the gradient blur from softening them.
 */
public class WalletCard2DView extends FrameLayout implements SensorEventListener {

    /**
     * onMeasure derives height as width divided by this ratio, so a 328 px wide card is measured
     * 200 px tall.
     */
    private static final float CARD_ASPECT = 1.64f;
    /**
     * Limit handed to the tilt baseline, and the scale that turns a light direction into degrees:
     * a light tilt of MAX_LIGHT_TILT becomes 15 degrees.
     */
    private static final float MAX_CARD_ROTATION_DEGREES = 15f;
    /**
     * Degrees of rotation per pixel of finger travel. Horizontal travel drives Y rotation and
     * vertical travel drives X rotation, so a 100 px horizontal drag changes Y rotation by 3
     * degrees.
     */
    private static final float DRAG_X_SENSITIVITY = 0.03f;
    private static final float DRAG_Y_SENSITIVITY = 0.03f;
    /**
     * These bounds are measured from the drag rotation at touch-down, not from zero.
     */
    private static final float MAX_DRAG_X_ROTATION = 22f;
    private static final float MAX_DRAG_Y_ROTATION = 32f;
    /**
     * Fraction of the gap between sensor and applied rotation closed each frame; at 1 the applied
     * value reaches the sensor value in a single frame.
     */
    private static final float ROTATION_SMOOTHING = 1f;
    /**
     * Multiplies angular rate times elapsed seconds when raw gyroscope readings are integrated
     * into the light direction.
     */
    private static final float GYROSCOPE_SENSITIVITY = 0.75f;
    private static final float MAX_LIGHT_TILT = 0.82f;
    /**
     * A tap's click is posted no earlier than this many milliseconds after touch-down.
     */
    private static final long PRESS_ANIMATION_DURATION = 80L;
    /**
     * Distance, in 336-unit design coordinates, from the card's right edge to the QR button's
     * right edge.
     */
    private static final int DEFAULT_QR_BUTTON_RIGHT_PADDING = 45;

    /**
     * Laid out at a fixed 336x205 dp with its pivot at the origin and scaled to the real size in
     * onSizeChanged. Content added to it is placed in design coordinates and drawn through the
     * same projection and clip as the surfaces.
     */
    private final FrameLayout frontFace;
    private final ProjectedCardLayout projectedCard;
    private final GradientSurface gradientSurface;
    private final CardSurface cardSurface;
    private final WalletCardGLRenderer.FaceProjection faceProjection = new WalletCardGLRenderer.FaceProjection();
    /**
     * Four x,y pairs in the order top-left, top-right, bottom-right, bottom-left, matching
     * sourceCorners in ProjectedCardLayout.
     */
    private final float[] projectedCorners = new float[8];
    /**
     * Null when the device has none of the three sensor types tried; then no listener is
     * registered and no sensor events arrive.
     */
    private final Sensor motionSensor;
    private final SensorManager sensorManager;
    private final boolean externallyControlled;
    /**
     * True for either rotation-vector type. False for the gyroscope and when there is no sensor.
     */
    private final boolean usesRotationVector;
    private final float[] rotationMatrix = new float[9];
    private final float[] orientation = new float[3];
    /**
     * Written from onSensorChanged and sampled by the frame loop; reset on every attach.
     */
    private final WalletCardTiltBaseline tiltBaseline = new WalletCardTiltBaseline(MAX_CARD_ROTATION_DEGREES);
    /**
     * Zero means there is no earlier gyroscope sample, so the next event only records its
     * timestamp.
     */
    private long lastGyroscopeTimestamp;
    /**
     * Light direction components, each kept within plus or minus MAX_LIGHT_TILT. These starting
     * values stand until the first sensor event.
     */
    private float lightDirectionX = -0.22f;
    private float lightDirectionY = -0.28f;
    /**
     * Multiplier on the sensor part of the rotation: 0 removes sensor influence and 1 applies it
     * fully.
     */
    private float gyroscopeTiltScale = 1f;
    /**
     * Degrees added to the X rotation only.
     */
    private float additionalTilt;
    private float currentRotationX;
    private float currentRotationY;
    /**
     * Drag contribution in degrees; after release it is animated back to zero.
     */
    private float dragRotationX;
    private float dragRotationY;
    private float dragStartRotationX;
    private float dragStartRotationY;
    /**
     * Value sampled from the baseline this frame; the applied pair is the smoothed value actually
     * used.
     */
    private float sensorRotationX;
    private float sensorRotationY;
    private float appliedSensorRotationX;
    private float appliedSensorRotationY;
    private ValueAnimator dragReleaseAnimator;
    private float touchDownX;
    private float touchDownY;
    private final int touchSlop;
    /**
     * Set once movement passes touchSlop on either axis. It separates a drag from a tap for the
     * rest of the gesture.
     */
    private boolean touchMoved;

    /**
     * Creates a standard wallet card with the default QR icon.
     */
    public WalletCard2DView(Context context) {
        this(context, R.drawable.wallet_card_qr);
    }

    /**
     * Creates a standard wallet card with a caller-selected front-face icon.
     */
    public WalletCard2DView(Context context, int cardIconRes) {
        this(context, cardIconRes, DEFAULT_QR_BUTTON_RIGHT_PADDING);
    }

    /**
     * Creates a standard wallet card with caller-selected icon and front-face geometry.
     */
    public WalletCard2DView(Context context, int cardIconRes, int qrButtonRightPadding) {
        this(context, cardIconRes, qrButtonRightPadding, false);
    }

    /**
     * Package-private constructor.
     *
     * <p>Externally-controlled cards do not subscribe to sensors, do not schedule the update loop
     * and ignore touches.
     */
    WalletCard2DView(Context context, int cardIconRes, int qrButtonRightPadding, boolean externallyControlled) {
        super(context);
        this.externallyControlled = externallyControlled;
        setClipChildren(false);
        setClipToPadding(false);
        setWillNotDraw(false);
        // Affects only View-level 3D rotations of this container; the card tilt itself goes
        // through projectedCard's matrix.
        setCameraDistance(AndroidUtilities.dp(4800f));
        ScaleStateListAnimator.apply(this, 0.02f, 1.2f);

        // The order the children are added in is the drawing order: gradient first, particles and
        // QR button above it, frontFace on top. All three are drawn inside projectedCard's matrix
        // and clip.
        projectedCard = new ProjectedCardLayout(context);
        addView(projectedCard, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, LayoutHelper.MATCH_PARENT, Gravity.CENTER));

        gradientSurface = new GradientSurface(context);
        projectedCard.addView(gradientSurface, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, LayoutHelper.MATCH_PARENT, Gravity.CENTER));

        cardSurface = new CardSurface(context, cardIconRes, qrButtonRightPadding);
        projectedCard.addView(cardSurface, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, LayoutHelper.MATCH_PARENT, Gravity.CENTER));

        frontFace = new FrameLayout(context);
        frontFace.setClipChildren(false);
        frontFace.setClipToPadding(false);
        frontFace.setPivotX(0f);
        frontFace.setPivotY(0f);
        // Fixed design size; onSizeChanged rescales it to the measured card.
        projectedCard.addView(frontFace, LayoutHelper.createFrame(336, 205, Gravity.TOP | Gravity.LEFT));

        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        // Prefers the game rotation vector, then the rotation vector, then the raw gyroscope.
        Sensor sensor = sensorManager.getDefaultSensor(Sensor.TYPE_GAME_ROTATION_VECTOR);
        if (sensor == null) {
            sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ROTATION_VECTOR);
        }
        if (sensor == null) {
            sensor = sensorManager.getDefaultSensor(Sensor.TYPE_GYROSCOPE);
        }
        motionSensor = sensor;
        usesRotationVector = motionSensor != null && motionSensor.getType() != Sensor.TYPE_GYROSCOPE;
    }

    public FrameLayout getFrontFace() {
        return frontFace;
    }

    /**
     * Copies the current projection into the caller's matrix, so later tilt changes do not alter
     * the caller's copy. The matrix stays identity until the first projection with a non-zero
     * size.
     */
    void getFrontFaceProjection(Matrix destination) {
        destination.set(projectedCard.projection);
    }

    /**
     * Returns early when the value is unchanged. Otherwise it removes the old extra tilt from the
     * current X rotation and adds the new one, leaving Y unchanged. Example: current X of 10 with
     * extra 4, then setting 6, gives a base of 6 and an applied X of 12.
     */
    public void setAdditionalTilt(float degrees) {
        if (additionalTilt == degrees) {
            return;
        }
        float baseRotationX = currentRotationX - additionalTilt;
        additionalTilt = degrees;
        applyRotation(baseRotationX + additionalTilt, currentRotationY);
    }

    /**
     * Scales the motion sensor's contribution to card rotation.
     */
    public void setUseGyroscope(float alpha) {
        // Recomputes the rotation at once with the same sum the frame loop uses, so the change
        // shows even when the loop is not running, as on externally controlled cards.
        if (gyroscopeTiltScale == alpha) {
            return;
        }
        gyroscopeTiltScale = alpha;
        applyRotation(appliedSensorRotationX * gyroscopeTiltScale + dragRotationX + additionalTilt,
                appliedSensorRotationY * gyroscopeTiltScale + dragRotationY);
    }

    /** Returns the applied horizontal wiggle rotation in degrees. */
    public float getCardRotationX() {
        return currentRotationX;
    }

    /** Returns the applied vertical wiggle rotation in degrees. */
    public float getCardRotationY() {
        return currentRotationY;
    }

    /** Installs the engraving mask drawn over the card. */
    public void setEngravingBitmap(Bitmap engravingBitmap) {
        cardSurface.setEngravingBitmap(engravingBitmap);
    }

    /** Changes the icon drawn inside the QR button. */
    public void setCardIcon(int cardIconRes) {
        cardSurface.setCardIcon(cardIconRes);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The height spec is ignored; height always comes from width, and both are forced to
        // EXACTLY.
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = Math.round(width / CARD_ASPECT);
        super.onMeasure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Stretches the 336x205 dp front face to fill the card. For example, if dp(336f) is 672 px
        // and the card is 1008 px wide, the X scale is 1.5.
        frontFace.setScaleX(w / (float) AndroidUtilities.dp(336f));
        frontFace.setScaleY(h / (float) AndroidUtilities.dp(205f));
        // applyRotation skips the projection while the size is zero, so it is run again here once
        // a real size exists.
        applyRotation(currentRotationX, currentRotationY);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (externallyControlled) {
            return;
        }
        // Clears sensor state so nothing integrated during an earlier attach carries over. The
        // zero timestamp makes the first gyroscope event act only as a reference.
        lastGyroscopeTimestamp = 0L;
        tiltBaseline.reset();
        sensorRotationX = 0f;
        sensorRotationY = 0f;
        appliedSensorRotationX = 0f;
        appliedSensorRotationY = 0f;
        if (motionSensor != null) {
            sensorManager.registerListener(this, motionSensor, SensorManager.SENSOR_DELAY_GAME);
        }
        // Removing first leaves at most one pending copy of the loop.
        removeCallbacks(transformUpdater);
        postOnAnimation(transformUpdater);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops sensor input and the release animation. transformUpdater also checks
        // isAttachedToWindow and stops reposting once detached.
        sensorManager.unregisterListener(this);
        removeCallbacks(transformUpdater);
        cancelDragRelease();
        super.onDetachedFromWindow();
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        // Rotation-vector branch: getOrientation puts pitch in index 1 and roll in index 2, in
        // radians. Each light component is the sine of an angle, clamped; a 30-degree roll gives a
        // lightDirectionX of 0.5.
        if (usesRotationVector) {
            SensorManager.getRotationMatrixFromVector(rotationMatrix, event.values);
            SensorManager.getOrientation(rotationMatrix, orientation);
            lightDirectionX = clamp((float) Math.sin(orientation[2]), -MAX_LIGHT_TILT, MAX_LIGHT_TILT);
            lightDirectionY = clamp(-(float) Math.sin(orientation[1]), -MAX_LIGHT_TILT, MAX_LIGHT_TILT);
        } else {
            updateFromRawGyroscope(event);
        }
        // Turns the light direction into card angles: X rotation from negated lightY and Y
        // rotation from lightX, scaled so 0.82 maps to 15 degrees. A lightX of 0.5 gives a Y
        // rotation of about 9.15 degrees.
        tiltBaseline.setSensorRotation(-lightDirectionY / MAX_LIGHT_TILT * MAX_CARD_ROTATION_DEGREES,
                lightDirectionX / MAX_LIGHT_TILT * MAX_CARD_ROTATION_DEGREES, event.timestamp);
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (externallyControlled) {
            // Returning false leaves the gesture unconsumed, so this view does not react to
            // touches.
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // A new touch stops any release animation where it is, and the drag continues from
                // that value.
                cancelDragRelease();
                // Stops ancestors such as scrolling containers from taking over the gesture while
                // the card is being dragged.
                getParent().requestDisallowInterceptTouchEvent(true);
                touchDownX = event.getX();
                touchDownY = event.getY();
                dragStartRotationX = dragRotationX;
                dragStartRotationY = dragRotationY;
                touchMoved = false;
                setPressed(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                // Once the slop is exceeded the gesture stays a drag even if the finger returns,
                // and the pressed state is cleared.
                if (Math.abs(event.getX() - touchDownX) > touchSlop
                        || Math.abs(event.getY() - touchDownY) > touchSlop) {
                    touchMoved = true;
                    setPressed(false);
                }
                if (touchMoved) {
                    // Moving right lowers the Y rotation: 200 px to the right gives minus 6
                    // degrees. The result is held within 32 degrees of the value at touch-down.
                    dragRotationY = clamp(dragStartRotationY - (event.getX() - touchDownX) * DRAG_X_SENSITIVITY,
                            dragStartRotationY - MAX_DRAG_Y_ROTATION, dragStartRotationY + MAX_DRAG_Y_ROTATION);
                    // Moving down lowers the X rotation, held within 22 degrees of the value at
                    // touch-down.
                    dragRotationX = clamp(dragStartRotationX - (event.getY() - touchDownY) * DRAG_Y_SENSITIVITY,
                            dragStartRotationX - MAX_DRAG_X_ROTATION, dragStartRotationX + MAX_DRAG_X_ROTATION);
                }
                return true;
            case MotionEvent.ACTION_UP:
                getParent().requestDisallowInterceptTouchEvent(false);
                setPressed(false);
                if (touchMoved) {
                    animateBackFromDrag();
                } else {
                    // A 30 ms tap posts its click after 50 ms. A tap of 80 ms or longer posts it
                    // with no delay.
                    long elapsed = event.getEventTime() - event.getDownTime();
                    postDelayed(this::performClick, Math.max(0L, PRESS_ANIMATION_DURATION - elapsed));
                }
                return true;
            // A cancelled gesture never clicks, but a drag still springs back.
            case MotionEvent.ACTION_CANCEL:
                getParent().requestDisallowInterceptTouchEvent(false);
                setPressed(false);
                if (touchMoved) {
                    animateBackFromDrag();
                }
                return true;
            // Other actions, such as extra pointers, are consumed without effect.
            default:
                return true;
        }
    }

    @Override
    public boolean performClick() {
        // Always reports the click as handled, whatever super returns.
        super.performClick();
        return true;
    }

    /**
     * Maps the card corners through the perspective projection in pixel coordinates.
     *
     * <p>X and Y rotation are combined into one {@code Matrix.setPolyToPoly} projection
     * instead of setting {@code rotationX} and {@code rotationY} independently.
     */
    void applyRotation(float x, float y) {
        // The angles are stored even while the size is zero, so onSizeChanged can apply them
        // later.
        currentRotationX = x;
        currentRotationY = y;
        int width = getWidth();
        int height = getHeight();
        if (width > 0 && height > 0) {
            // Fills projectedCorners for this size and these angles. The result becomes the
            // destination quadrilateral for projectedCard's matrix.
            faceProjection.project(width, height, x, y, false, projectedCorners);
            projectedCard.setProjectedCorners(projectedCorners);
        }
        gradientSurface.setTilt(x, y);
        cardSurface.setTilt(x, y);
    }

    /**
     * Does not call applyRotation itself; the frame loop reads dragRotationX and dragRotationY
     * each frame. Because of the overshoot, the fraction briefly goes past 1 and the drag rotation
     * crosses zero: a 6-degree start at fraction 1.1 reads minus 0.6 degrees before settling.
     */
    private void animateBackFromDrag() {
        cancelDragRelease();
        float startX = dragRotationX;
        float startY = dragRotationY;
        dragReleaseAnimator = ValueAnimator.ofFloat(0f, 1f);
        dragReleaseAnimator.setDuration(600L);
        dragReleaseAnimator.setInterpolator(new OvershootInterpolator(1.2f));
        dragReleaseAnimator.addUpdateListener(animation -> {
            float completed = 1f - (float) animation.getAnimatedValue();
            dragRotationX = startX * completed;
            dragRotationY = startY * completed;
        });
        dragReleaseAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Forces an exact zero at the end, whatever the last interpolated frame left.
                dragRotationX = 0f;
                dragRotationY = 0f;
                dragReleaseAnimator = null;
            }
        });
        dragReleaseAnimator.start();
    }

    private void cancelDragRelease() {
        if (dragReleaseAnimator != null) {
            // Listeners are removed before cancel, so the end listener does not reset the drag
            // rotation to zero. That keeps the value a new touch continues from.
            dragReleaseAnimator.removeAllListeners();
            dragReleaseAnimator.cancel();
            dragReleaseAnimator = null;
        }
    }

    /**
     * Runs once per frame while attached. When it finds the view detached it returns without
     * reposting, which ends the loop.
     */
    private final Runnable transformUpdater = new Runnable() {
        @Override
        public void run() {
            if (!isAttachedToWindow()) {
                return;
            }
            tiltBaseline.update(System.nanoTime());
            sensorRotationX = tiltBaseline.getRotationX();
            sensorRotationY = tiltBaseline.getRotationY();

            // Each step moves the applied value by ROTATION_SMOOTHING of the remaining gap to the
            // sampled value.
            appliedSensorRotationX += (sensorRotationX - appliedSensorRotationX) * ROTATION_SMOOTHING;
            appliedSensorRotationY += (sensorRotationY - appliedSensorRotationY) * ROTATION_SMOOTHING;
            // X is sensor times scale plus drag plus extra tilt; Y gets no extra tilt. For
            // example, sensor 8 at scale 0.5, drag 3 and extra 2 give an X of 9.
            applyRotation(appliedSensorRotationX * gyroscopeTiltScale + dragRotationX + additionalTilt,
                    appliedSensorRotationY * gyroscopeTiltScale + dragRotationY);
            postOnAnimation(this);
        }
    };

    /**
     * Integrates raw angular rates, in radians per second, into the light direction. Rotation
     * about the device Y axis lowers lightX and rotation about the X axis raises lightY.
     */
    private void updateFromRawGyroscope(SensorEvent event) {
        if (lastGyroscopeTimestamp != 0L) {
            float deltaSeconds = (event.timestamp - lastGyroscopeTimestamp) * 1.0e-9f;
            // Gaps of zero or less, or of 100 ms or more, are skipped rather than integrated. A 20
            // ms sample at 1 rad/s moves a component by 0.015.
            if (deltaSeconds > 0f && deltaSeconds < 0.1f) {
                lightDirectionX = clamp(lightDirectionX - event.values[1] * deltaSeconds * GYROSCOPE_SENSITIVITY,
                        -MAX_LIGHT_TILT, MAX_LIGHT_TILT);
                lightDirectionY = clamp(lightDirectionY + event.values[0] * deltaSeconds * GYROSCOPE_SENSITIVITY,
                        -MAX_LIGHT_TILT, MAX_LIGHT_TILT);
            }
        }
        // Updated even when the gap was skipped, so the next interval is measured from this event.
        lastGyroscopeTimestamp = event.timestamp;
    }

    private static float clamp(float value, float min, float max) {
        return Math.max(min, Math.min(max, value));
    }

    /**
     * Clips and maps the card-local layers into the projected quadrilateral.
     */
    private static final class ProjectedCardLayout extends FrameLayout {

        /**
         * Maps this layout's own rectangle onto the projected quadrilateral; it stays identity
         * until the first valid setProjectedCorners.
         */
        private final Matrix projection = new Matrix();
        private final Path facePath = new Path();
        private final float[] sourceCorners = new float[8];

        ProjectedCardLayout(Context context) {
            super(context);
            setClipChildren(false);
            setClipToPadding(false);
        }

        /**
         * Returns early at zero size, leaving the previous matrix in place. Otherwise it maps the
         * four corners of its own bounds onto the given points with a four-point polyToPoly, which
         * allows a full perspective mapping.
         */
        void setProjectedCorners(float[] corners) {
            int width = getWidth();
            int height = getHeight();
            if (width == 0 || height == 0) {
                return;
            }
            sourceCorners[0] = 0f;
            sourceCorners[1] = 0f;
            sourceCorners[2] = width;
            sourceCorners[3] = 0f;
            sourceCorners[4] = width;
            sourceCorners[5] = height;
            sourceCorners[6] = 0f;
            sourceCorners[7] = height;
            projection.setPolyToPoly(sourceCorners, 0, corners, 0, 4);
            invalidate();
        }

        @Override
        protected void dispatchDraw(Canvas canvas) {
            // The matrix is applied before the clip, so the face-shaped clip is projected along
            // with the children it bounds.
            int save = canvas.save();
            canvas.concat(projection);
            WalletCardGeometry.setFacePath(facePath, getWidth(), getHeight());
            canvas.clipPath(facePath);
            super.dispatchDraw(canvas);
            canvas.restoreToCount(save);
        }
    }

    /**
     * Draws the rotating sweep gradient and blurs it on API 31+.
     */
    static final class GradientSurface extends View {

        private static final float CSS_GRADIENT_ANGLE = 20.99f;
        private static final int BASE_BLUE = 0xFF088FEE;
        private static final int LIGHT_BLUE = 0xFF16ABF9;

        private final Paint backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Matrix gradientMatrix = new Matrix();
        private final Path outlinePath = new Path();
        private SweepGradient gradient;
        private float gradientCenterX;
        private float gradientCenterY;

        GradientSurface(Context context) {
            super(context);
            // Children are clipped to the face outline, which is rebuilt after each size change
            // through invalidateOutline.
            setClipToOutline(true);
            setOutlineProvider(new ViewOutlineProvider() {
                @Override
                public void getOutline(View view, Outline outline) {
                    WalletCardGeometry.setFacePath(outlinePath, view.getWidth(), view.getHeight());
                    outline.setConvexPath(outlinePath);
                }
            });
            // From API 31 the gradient is blurred with a 20 dp radius; below that it is drawn
            // sharp.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                setRenderEffect(RenderEffect.createBlurEffect(AndroidUtilities.dp(20f), AndroidUtilities.dp(20f), Shader.TileMode.CLAMP));
            }
        }

        /**
         * Before the first size change there is no gradient, so the tilt is dropped; the next
         * frame's call applies it. Example: Y 5 and X 4 give a rotation of 10 minus 5 minus 69.01,
         * which is minus 64.01 degrees.
         */
        void setTilt(float rotationX, float rotationY) {
            if (gradient == null) {
                return;
            }
            // Wiggle X/Y rotates the sweep around its neutral angle, CSS_GRADIENT_ANGLE minus a quarter turn.
            gradientMatrix.setRotate(rotationY * 2f - rotationX * 1.25f - 69.01f, gradientCenterX, gradientCenterY);
            gradient.setLocalMatrix(gradientMatrix);
            invalidate();
        }

        @Override
        protected void onSizeChanged(int w, int h, int oldw, int oldh) {
            super.onSizeChanged(w, h, oldw, oldh);
            gradientCenterX = w * 0.5f;
            gradientCenterY = h * 0.5f;
            // The two blues alternate at every quarter turn.
            gradient = new SweepGradient(gradientCenterX, gradientCenterY,
                    new int[] { BASE_BLUE, LIGHT_BLUE, BASE_BLUE, LIGHT_BLUE, BASE_BLUE },
                    new float[] { 0f, 0.25f, 0.50f, 0.75f, 1f });
            // Same rotation setTilt produces at zero tilt.
            gradientMatrix.setRotate(-69.01f, gradientCenterX, gradientCenterY);
            gradient.setLocalMatrix(gradientMatrix);
            backgroundPaint.setShader(gradient);
            invalidateOutline();
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            // Fills the whole view; the outline clip trims it to the face shape.
            canvas.drawRect(0f, 0f, getWidth(), getHeight(), backgroundPaint);
        }
    }

    /**
     * Draws the engraving, the QR button and procedural star particles inside the card clip.
     */
    private static final class CardSurface extends View {

        /**
         * A fixed seed gives every card the same particle layout.
         */
        private static final long FLECK_RANDOM_SEED = 3622097293706218323L;
        private static final int FLECK_COUNT = 16;
        private static final float FLECK_BRIGHT_SIDE_ANGLE = 20.99f;
        private static final float FLECK_MIN_RADIUS = 1.5f, FLECK_MAX_RADIUS = 5f;
        /**
         * Length of the xy part of a particle's normal. Larger values need the light from further
         * aside before that particle lights up.
         */
        private static final float FLECK_MIN_TILT = 0.16f, FLECK_MAX_TILT = 0.64f;
        /**
         * Spread shifts the normal to either side to get the two gradient end colours. The power
         * sharpens the highlight: a dot product of 0.9 gives about 0.53.
         */
        private static final float FLECK_GRADIENT_SPREAD = 0.08f, FLECK_SPECULAR_POWER = 6f;
        private static final float QR_BUTTON_DESIGN_WIDTH = 336f;
        private static final float QR_BUTTON_WIDTH = 50f, QR_BUTTON_TOP = 73f, QR_BUTTON_BOTTOM = 111f;
        private static final float QR_BUTTON_CORNER_RADIUS = 9f, QR_ICON_INSET_X = 13f, QR_ICON_INSET_Y = 7f;

        /**
         * Position and radius are in design units. The gradient direction is a unit vector
         * perpendicular to the normal's tilt, and gradientX and gradientY are that vector times
         * the spread.
         */
        private static final class Fleck {
            float x, y, radius, normalX, normalY, gradientDirectionX, gradientDirectionY, gradientX, gradientY;
        }

        private final Paint insetShadowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Paint engravingPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        private final Paint engravingHighlightPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        private final Paint qrLinearPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Paint qrAngularPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Paint qrBorderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Paint qrIconPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Paint qrIconHighlightPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final RectF bounds = new RectF();
        private final RectF qrBounds = new RectF();
        private final Matrix qrGradientMatrix = new Matrix();
        private final Path fleckPath = new Path();
        private final Fleck[] flecks = createFlecks();
        private final Paint fleckPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private Drawable cardIcon;
        private SweepGradient qrAngularGradient;
        private Bitmap engravingBitmap;
        private float rotationX, rotationY;

        CardSurface(Context context, int cardIconRes, int qrButtonRightPadding) {
            super(context);
            // SRC_IN keeps the bitmap's alpha and replaces its colour, so the engraving bitmap
            // acts as a mask; the highlight paint is white at alpha 15.
            engravingPaint.setColorFilter(new PorterDuffColorFilter(0xFF0071CC, PorterDuff.Mode.SRC_IN));
            engravingHighlightPaint.setColorFilter(new PorterDuffColorFilter(
                    Color.argb(15, 255, 255, 255),
                    PorterDuff.Mode.SRC_IN));
            qrIconPaint.setColor(0xFF737B80);
            qrIconHighlightPaint.setColor(0xFFFFFFFF);
            qrBorderPaint.setColor(0x29000000);
            qrBorderPaint.setStyle(Paint.Style.STROKE);
            qrBorderPaint.setStrokeWidth(1f);
            insetShadowPaint.setColor(0x24000000);
            insetShadowPaint.setStyle(Paint.Style.STROKE);
            insetShadowPaint.setStrokeWidth(AndroidUtilities.dp(1f));
            insetShadowPaint.setMaskFilter(new BlurMaskFilter(AndroidUtilities.dp(1f), BlurMaskFilter.Blur.NORMAL));
            // With the default padding of 45, qrRight is 291, so the button spans 241 to 291
            // across and 73 to 111 down.
            float qrRight = QR_BUTTON_DESIGN_WIDTH - qrButtonRightPadding;
            qrBounds.set(qrRight - QR_BUTTON_WIDTH, QR_BUTTON_TOP, qrRight, QR_BUTTON_BOTTOM);
            setCardIcon(cardIconRes);
        }

        void setCardIcon(int cardIconRes) {
            // mutate gives this view its own drawable state, so the tints set in drawCardIcon do
            // not reach other users of the resource. A missing drawable leaves the icon null and
            // it is skipped.
            Drawable drawable = ContextCompat.getDrawable(getContext(), cardIconRes);
            cardIcon = drawable != null ? drawable.mutate() : null;
            invalidate();
        }

        void setEngravingBitmap(Bitmap engravingBitmap) {
            // Only the reference is kept; a recycled bitmap is skipped at draw time.
            this.engravingBitmap = engravingBitmap;
            invalidate();
        }

        void setTilt(float x, float y) {
            rotationX = x;
            rotationY = y;
            invalidate();
        }

        @Override
        protected void onSizeChanged(int w, int h, int oldw, int oldh) {
            // The shaders use qrBounds in design units, not w or h; drawQrButton scales the canvas
            // to match.
            super.onSizeChanged(w, h, oldw, oldh);
            // Diagonal metallic fill of the QR button.
            qrLinearPaint.setShader(new LinearGradient(qrBounds.left + 5.2f, qrBounds.top + 3.4f, qrBounds.right - 4.6f,
                    qrBounds.bottom - 4f, new int[] { 0xE0FDFEFF, 0xE0BBBDC0 }, new float[] { 0.0799f, 0.922f }, Shader.TileMode.CLAMP));
            // Angular sheen on top of the linear fill: a white highlight and a faint dark band.
            qrAngularGradient = new SweepGradient(qrBounds.centerX(), qrBounds.centerY(), new int[] {
                    0x00FFFFFF, 0x00FFFFFF, 0x5CFFFFFF, 0x00FFFFFF,
                    0x00000000, 0x1F000000, 0x00000000, 0x00000000
            }, new float[] { 0f, 0.06f, 0.25f, 0.44f, 0.56f, 0.75f, 0.94f, 1f });
            // Turns the sweep a quarter turn around the button centre, placing the white highlight
            // and dark band on fixed sides of the button.
            qrGradientMatrix.setRotate(90f, qrBounds.centerX(), qrBounds.centerY());
            qrAngularGradient.setLocalMatrix(qrGradientMatrix);
            qrAngularPaint.setShader(qrAngularGradient);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            // Drawing order: inset shadow, particles, engraving with its highlight, then the QR
            // button on top.
            bounds.set(0, 0, getWidth(), getHeight());
            float rx = WalletCardGeometry.radiusX(getWidth());
            float ry = WalletCardGeometry.radiusY(getHeight());
            Path facePath = new Path();
            WalletCardGeometry.setFacePath(facePath, getWidth(), getHeight());

            int save = canvas.save();
            // The inset stroke is blurred, moved 1 dp up and clipped to the face, so only a soft
            // inner edge shows, mostly along the top.
            canvas.clipPath(facePath);
            RectF inset = new RectF(bounds);
            inset.inset(AndroidUtilities.dp(0.5f), AndroidUtilities.dp(0.5f));
            int shadowSave = canvas.save();
            canvas.translate(0f, -AndroidUtilities.dp(1f));
            // Corner radii shrink by the same 0.5 dp as the inset, so the stroke follows the face
            // curve; they are floored at zero.
            canvas.drawRoundRect(inset, Math.max(0f, rx - AndroidUtilities.dp(0.5f)), Math.max(0f, ry - AndroidUtilities.dp(0.5f)), insetShadowPaint);
            canvas.restoreToCount(shadowSave);
            canvas.restoreToCount(save);

            int flecksSave = canvas.save();
            canvas.clipPath(facePath);
            drawFlecks(canvas);
            canvas.restoreToCount(flecksSave);

            // A faint white copy shifted 1 dp down is drawn first, then the blue copy over it,
            // leaving a lit lower edge. Both copies are stretched to the full bounds.
            if (engravingBitmap != null && !engravingBitmap.isRecycled()) {
                int engravingSave = canvas.save();
                // Clipping to the bounds keeps the shifted copy from spilling past the bottom
                // edge.
                canvas.clipRect(bounds);
                canvas.translate(0f, AndroidUtilities.dp(1f));
                canvas.drawBitmap(engravingBitmap, null, bounds, engravingHighlightPaint);
                canvas.restoreToCount(engravingSave);
                canvas.drawBitmap(engravingBitmap, null, bounds, engravingPaint);
            }
            drawQrButton(canvas);
        }

        /**
         * Draws the star particles in the 336x205 card design coordinate space.
         */
        private void drawFlecks(Canvas canvas) {
            // The light vector is biased slightly right and tilted by the sines of the rotations,
            // then normalized. At zero tilt it is (0.08, 0, 1) divided by about 1.0032.
            float scaleX = getWidth() / 336f;
            float scaleY = getHeight() / 205f;
            // The specular light direction follows the current Y/X wiggle.
            float lightX = 0.08f + (float) Math.sin(Math.toRadians(rotationY)) * 0.72f;
            float lightY = -(float) Math.sin(Math.toRadians(rotationX)) * 0.72f, lightZ = 1f;
            float lightLength = 1f / (float) Math.sqrt(lightX * lightX + lightY * lightY + lightZ * lightZ);
            lightX *= lightLength;
            lightY *= lightLength;
            lightZ *= lightLength;
            // Same rotation as the sweep in GradientSurface, shifted a quarter turn, so the lit
            // band of particles follows the gradient.
            float gradientAngle = (float) Math.toRadians(rotationY * 2f + FLECK_BRIGHT_SIDE_ANGLE - rotationX * 1.25f);
            float diagonalX = (float) Math.cos(gradientAngle), diagonalY = (float) Math.sin(gradientAngle);
            int save = canvas.save();
            canvas.scale(scaleX, scaleY);
            for (Fleck fleck : flecks) {
                // Offset from the design centre at (168, 102.5).
                float offsetX = fleck.x - 168f, offsetY = fleck.y - 102.5f;
                // The absolute cosine of the angle between the particle's direction from the
                // centre and the diagonal. After the smoothstep, particles within about 44 degrees
                // of the diagonal axis get full brightness and those beyond about 68 degrees get
                // none; the max guard keeps a centred particle from dividing by zero.
                float diagonalDistance = Math.abs((offsetX * diagonalX + offsetY * diagonalY)
                        * (1f / Math.max(0.001f, (float) Math.sqrt(offsetX * offsetX + offsetY * offsetY))));
                float brightMask = smoothstep(0.38f, 0.72f, diagonalDistance);
                float startLight = fleckResponse(fleck.normalX + fleck.gradientX, fleck.normalY + fleck.gradientY,
                        lightX, lightY, lightZ) * brightMask;
                float endLight = fleckResponse(fleck.normalX - fleck.gradientX, fleck.normalY - fleck.gradientY,
                        lightX, lightY, lightZ) * brightMask;
                // Particles too dim to see are skipped without building a shader.
                if (Math.max(startLight, endLight) < 0.015f) {
                    continue;
                }
                int startColor = fleckColor(startLight);
                int endColor = fleckColor(endLight);
                // The colour gradient runs one radius to each side of the centre along the
                // particle's gradient direction.
                float directionX = fleck.gradientDirectionX * fleck.radius;
                float directionY = fleck.gradientDirectionY * fleck.radius;
                fleckPaint.setShader(new LinearGradient(fleck.x - directionX, fleck.y - directionY,
                        fleck.x + directionX, fleck.y + directionY, startColor, endColor, Shader.TileMode.CLAMP));
                setParticleStarPath(fleckPath, fleck.x, fleck.y, fleck.radius);
                canvas.drawPath(fleckPath, fleckPaint);
            }
            fleckPaint.setShader(null);
            canvas.restoreToCount(save);
        }

        /**
         * Rebuilds the z component of the normal from its xy part, then returns a clamped dot
         * product with the light raised to the specular power. Every particle's xy length is at
         * most about 0.645, so z is positive and the length is 1. Example: normal (0.3, 0) gives z
         * of 0.954; against the zero-tilt light the dot is 0.975 and the response about 0.859.
         */
        private static float fleckResponse(float particleNormalX, float particleNormalY, float lightX, float lightY, float lightZ) {
            float projectedNormalLengthSquared = particleNormalX * particleNormalX
                    + particleNormalY * particleNormalY;
            float particleNormalZ = (float) Math.sqrt(Math.max(0f,
                    1f - projectedNormalLengthSquared));
            float normalLength = (float) Math.sqrt(particleNormalX * particleNormalX
                    + particleNormalY * particleNormalY + particleNormalZ * particleNormalZ);
            float dot = (particleNormalX * lightX + particleNormalY * lightY
                    + particleNormalZ * lightZ) / normalLength;
            return (float) Math.pow(Math.max(0f, dot), FLECK_SPECULAR_POWER);
        }

        /**
         * Alpha is intensity times 145, and the colour moves from (135, 239, 255) toward white as
         * intensity goes from 0.78 to 0.96. An intensity of 0.859 gives alpha 125, red 184 and
         * green 246.
         */
        private static int fleckColor(float specularIntensity) {
            float brightness = smoothstep(0.78f, 0.96f, specularIntensity);
            int red = Math.round(135 + 120 * brightness);
            int green = Math.round(239 + 16 * brightness);
            return Color.argb(Math.round(specularIntensity * 145), red, green, 255);
        }

        /**
         * Positions fall within 18 to 318 across and 16 to 189 down the 336x205 design, so a star
         * of radius up to 5 stays inside.
         */
        private static Fleck[] createFlecks() {
            Random random = new Random(FLECK_RANDOM_SEED);
            Fleck[] flecks = new Fleck[FLECK_COUNT];
            for (int index = 0; index < flecks.length; index++) {
                Fleck fleck = new Fleck();
                fleck.x = 18f + random.nextFloat() * 300f;
                fleck.y = 16f + random.nextFloat() * 173f;
                fleck.radius = FLECK_MIN_RADIUS + random.nextFloat() * (FLECK_MAX_RADIUS - FLECK_MIN_RADIUS);
                float normalAngle = random.nextFloat() * ((float) Math.PI * 2f);
                float tilt = FLECK_MIN_TILT + random.nextFloat() * (FLECK_MAX_TILT - FLECK_MIN_TILT);
                float normalCos = (float) Math.cos(normalAngle), normalSin = (float) Math.sin(normalAngle);
                // The color gradient runs perpendicular to the direction the normal is tilted in.
                fleck.normalX = normalCos * tilt;
                fleck.normalY = normalSin * tilt;
                fleck.gradientDirectionX = -normalSin;
                fleck.gradientDirectionY = normalCos;
                fleck.gradientX = fleck.gradientDirectionX * FLECK_GRADIENT_SPREAD;
                fleck.gradientY = fleck.gradientDirectionY * FLECK_GRADIENT_SPREAD;
                flecks[index] = fleck;
            }
            return flecks;
        }

        /**
         * Cubic Hermite ramp: 0 at or below edge0, 1 at or above edge1; the midpoint gives 0.5.
         */
        private static float smoothstep(float edge0, float edge1, float value) {
            float position = clamp((value - edge0) / (edge1 - edge0), 0f, 1f);
            return position * position * (3f - 2f * position);
        }

        /**
         * Builds a four-point star path centred on the particle, with an inner radius of 0.15 of the outer one.
         */
        private static void setParticleStarPath(Path path, float centerX, float centerY, float radius) {
            // Outer points lie left, up, right and down at the full radius; the inner vertices sit
            // on the diagonals, 0.15 of the radius along each axis.
            float innerRadius = 0.15f * radius;
            // Rewinding reuses the one shared path for every particle.
            path.rewind();
            path.moveTo(centerX - radius, centerY);
            path.lineTo(centerX - innerRadius, centerY - innerRadius);
            path.lineTo(centerX, centerY - radius);
            path.lineTo(centerX + innerRadius, centerY - innerRadius);
            path.lineTo(centerX + radius, centerY);
            path.lineTo(centerX + innerRadius, centerY + innerRadius);
            path.lineTo(centerX, centerY + radius);
            path.lineTo(centerX - innerRadius, centerY + innerRadius);
            path.close();
        }

        /**
         * Each block scales the canvas to design units, so the button, its 1-unit border stroke
         * and the icon all grow with the card.
         */
        private void drawQrButton(Canvas canvas) {
            float scaleX = getWidth() / 336f;
            float scaleY = getHeight() / 205f;

            // Linear fill first, then the angular sheen, both clipped to the rounded button.
            int paintSave = canvas.save();
            canvas.scale(scaleX, scaleY);
            canvas.clipPath(roundedRectPath(qrBounds, QR_BUTTON_CORNER_RADIUS));
            canvas.drawRect(qrBounds, qrLinearPaint);
            canvas.drawRect(qrBounds, qrAngularPaint);
            canvas.restoreToCount(paintSave);

            int borderSave = canvas.save();
            canvas.scale(scaleX, scaleY);
            RectF borderBounds = new RectF(qrBounds);
            // The border is drawn half a unit outside the button.
            borderBounds.inset(-0.5f, -0.5f);
            // The radius grows by the same half unit as the rectangle, so the border stays
            // concentric with the button.
            canvas.drawRoundRect(borderBounds, QR_BUTTON_CORNER_RADIUS + 0.5f, QR_BUTTON_CORNER_RADIUS + 0.5f, qrBorderPaint);
            canvas.restoreToCount(borderSave);

            // A light copy one unit lower, then the icon itself, gives an embossed edge.
            int highlightSave = canvas.save();
            canvas.scale(scaleX, scaleY);
            canvas.translate(0f, 1f);
            drawCardIcon(canvas, qrIconHighlightPaint.getColor());
            canvas.restoreToCount(highlightSave);
            int iconSave = canvas.save();
            canvas.scale(scaleX, scaleY);
            drawCardIcon(canvas, qrIconPaint.getColor());
            canvas.restoreToCount(iconSave);
        }

        /**
         * The tint is set on every call, so the two passes in drawQrButton can share one drawable.
         * With the default padding the icon box spans 254 to 278 across and 80 to 104 down, a
         * 24-unit square.
         */
        private void drawCardIcon(Canvas canvas, int tint) {
            if (cardIcon == null) {
                return;
            }
            cardIcon.setTint(tint);
            cardIcon.setBounds((int) (qrBounds.left + QR_ICON_INSET_X), (int) (qrBounds.top + QR_ICON_INSET_Y),
                    (int) (qrBounds.right - QR_ICON_INSET_X), (int) (qrBounds.bottom - QR_ICON_INSET_Y));
            cardIcon.draw(canvas);
        }

        /**
         * A new path on each call, built clockwise around the given bounds.
         */
        private static Path roundedRectPath(RectF bounds, float radius) {
            Path path = new Path();
            path.addRoundRect(bounds, radius, radius, Path.Direction.CW);
            return path;
        }

        /** Builds the QR glyph path at absolute card-design coordinates. */
        private static void buildQrIconPath(Path path) {
            // Even-odd fill turns each finder's inner square into a hole, leaving a ring.
            path.setFillType(Path.FillType.EVEN_ODD);
            addQrFinder(path, 15.6951f, 9.6951f);
            addQrFinder(path, 25.9812f, 9.6951f);
            addQrFinder(path, 15.6951f, 19.9812f);
            addQrModule(path, 26.4998f, 20.4998f);
            addQrModule(path, 31.6423f, 20.4998f);
            addQrModule(path, 29.071f, 23.071f);
            addQrModule(path, 26.4998f, 25.6423f);
            addQrModule(path, 31.6423f, 25.6423f);
        }

        private static void addQrFinder(Path path, float x, float y) {
            // 241 and 73 are the default button's left and top, so the glyph coordinates are
            // relative to that button.
            float left = x + 241f, top = y + 73f;
            path.addRoundRect(new RectF(left, top, left + 8.3242f, top + 8.3242f),
                    2.44f, 2.44f, Path.Direction.CW);
            // Inset by 1.4668 on each side of the 8.3242 square, leaving a 5.3906 hole.
            path.addRoundRect(new RectF(left + 1.4668f, top + 1.4668f, left + 6.8574f, top + 6.8574f),
                    0.98f, 0.98f, Path.Direction.CCW);
        }

        private static void addQrModule(Path path, float x, float y) {
            float left = x + 241f, top = y + 73f;
            path.addRoundRect(new RectF(left, top, left + 2.1425f, top + 2.1425f),
                    0.43f, 0.43f, Path.Direction.CW);
        }
    }
}
