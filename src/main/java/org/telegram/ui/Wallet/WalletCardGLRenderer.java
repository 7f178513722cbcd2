/*
 * Renders a 3D wallet card with OpenGL ES and reports which front-face image each presented frame
 * showed. Other threads pass in state through volatile fields that are replaced whole (rotation,
 * diamond bounds and alpha, icon id, engraving) or through synchronized methods (front bitmaps,
 * light orbit pause). On the GL thread, onSurfaceCreated builds a fresh WalletCard3D. Each
 * onDrawFrame then uploads whatever changed, builds the projection, view and model matrices,
 * swings the light direction, draws, and stamps the presentation time into frameHistory. Front
 * images move through acquireFrontBitmap, submitFrontBitmap and uploadFrontBitmap, with a single
 * spare slot for reuse. FaceProjection repeats the same matrix setup on the CPU to find the face
 * corners in pixels.
 */
package org.telegram.ui.Wallet;

import android.content.Context;
import android.graphics.Bitmap;
import android.opengl.EGL14;
import android.opengl.EGLDisplay;
import android.opengl.EGLExt;
import android.opengl.EGLSurface;
import android.opengl.GLES20;
import android.opengl.GLES30;
import android.opengl.Matrix;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

import org.telegram.ui.Components.Premium.GLIcon.GLIconRenderer;

public class WalletCardGLRenderer extends GLIconRenderer {
    private static final float CAMERA_DISTANCE = 6.7f;
    private static final float HALF_THICKNESS = 0.0125f;
    private static final float CARD_ASPECT = 1.64f;
    private static final float MODEL_HALF_WIDTH = WalletCardGeometry.HALF_WIDTH;
    private static final float MODEL_SCALE = 0.965f;
    private static final float FIELD_OF_VIEW = 10.4f;
    private static final float FRONT_FACE_X = -HALF_THICKNESS;
    private static final float BACK_FACE_X = HALF_THICKNESS;
    private static final float LIGHT_DIRECTION_X = 0.175f;
    private static final float LIGHT_DIRECTION_Y = 0.00f;
    private static final float LIGHT_DIRECTION_Z = 0.83f;
    /**
     * At 0.05 cycles per second, one full back-and-forth swing of the light takes 20 seconds of
     * unpaused time.
     */
    private static final float LIGHT_ORBIT_CYCLES_PER_SECOND = 0.050f;
    /**
     * Lists only the depth attachment, which glInvalidateFramebuffer discards after each draw.
     */
    private static final int[] TRANSIENT_ATTACHMENTS = {GLES30.GL_DEPTH};

    private final Context context;
    private final int qrButtonRightPadding;

    private final float[] projectionMatrix = new float[16];
    private final float[] viewMatrix = new float[16];
    private final float[] modelMatrix = new float[16];
    private final float[] viewModelMatrix = new float[16];
    private final float[] mvpMatrix = new float[16];

    private WalletCard3D card;
    /**
     * Written from any thread and compared on the GL thread with uploadedCardIconResId to decide
     * whether the card needs a new icon.
     */
    private volatile int cardIconResId;
    private int uploadedCardIconResId;
    private volatile Bitmap engravingBitmap;
    private Bitmap uploadedEngravingBitmap;
    /**
     * Always replaced by a new array and never written in place, so the GL thread reads the four
     * edges as one set.
     */
    private volatile float[] diamondBounds = new float[4];
    private volatile float diamondAlpha = 1f;
    private boolean frontTextureUploaded;
    private int surfaceWidth;
    private int surfaceHeight;
    /**
     * Holds pitch then yaw; replaced whole for the same reason as diamondBounds.
     */
    private volatile float[] rotation = new float[2];
    private final WalletCardFrameHistory frameHistory = new WalletCardFrameHistory();
    /**
     * The light orbit clock is read and written only under this object's lock, and it advances
     * only while unpaused.
     */
    private long lightOrbitElapsedNanos;
    private long lightOrbitLastFrameNanos;
    private boolean lightOrbitPaused = true;

    // Front-face bitmaps: the one waiting for upload, one kept for reuse, and the one last
    // uploaded to the card (kept so the texture can be restored after a new surface).
    private Bitmap pendingFrontBitmap;
    private Bitmap spareFrontBitmap;
    private Bitmap retainedFrontBitmap;
    /**
     * submittedFrontRevision grows by one on each submit, pendingFrontRevision belongs to
     * pendingFrontBitmap, and uploadedFrontRevision belongs to the texture on the card, which only
     * the GL thread touches.
     */
    private long submittedFrontRevision;
    private long pendingFrontRevision;
    private long uploadedFrontRevision;

    /**
     * Becomes true only after a frame has been drawn with a front texture in place.
     */
    volatile boolean frameDrawn;

    WalletCardGLRenderer(Context context, int cardIconResId, int qrButtonRightPadding) {
        super(context, 0, 0);
        // The application context is kept because it is passed to WalletCard3D on each new surface
        // and on each icon change.
        this.context = context.getApplicationContext();
        this.cardIconResId = cardIconResId;
        this.qrButtonRightPadding = qrButtonRightPadding;
    }

    void setDiamondAlpha(float alpha) {
        // Clamps to the range [0, 1], so 1.3 is stored as 1 and −0.2 as 0.
        diamondAlpha = Math.max(0f, Math.min(1f, alpha));
    }

    void setDiamondBounds(float left, float top, float right, float bottom) {
        float[] bounds = diamondBounds;
        // When the bounds are unchanged, no new array is allocated and the GL thread keeps the one
        // it has.
        if (bounds[0] == left && bounds[1] == top && bounds[2] == right && bounds[3] == bottom) {
            return;
        }
        diamondBounds = new float[] {left, top, right, bottom};
    }

    /**
     * Gives the number the next submit will receive without reserving it, so two calls made before
     * a submit return the same value.
     */
    synchronized long nextFrontRevision() {
        return submittedFrontRevision + 1;
    }

    /**
     * frameHistory is filled by onDrawFrame with each presented timestamp and its front revision,
     * which is 0 when no front texture was up yet.
     */
    long presentedFrontRevision(long nanoTime) {
        return frameHistory.revisionAt(nanoTime);
    }

    /**
     * Reuses the spare bitmap only when its size matches; otherwise the spare is recycled and a
     * new ARGB_8888 bitmap is created. The caller owns the result until it passes it to
     * submitFrontBitmap.
     */
    synchronized Bitmap acquireFrontBitmap(int width, int height) {
        Bitmap bitmap = spareFrontBitmap;
        spareFrontBitmap = null;
        if (bitmap != null && (bitmap.getWidth() != width || bitmap.getHeight() != height)) {
            bitmap.recycle();
            bitmap = null;
        }
        if (bitmap == null) {
            bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        }
        return bitmap;
    }

    synchronized void submitFrontBitmap(Bitmap bitmap) {
        // A pending bitmap that was never uploaded is replaced by the newer one and moved to the
        // spare slot, so only the latest submission reaches the GPU.
        if (pendingFrontBitmap != null) {
            recycleFrontBitmap(pendingFrontBitmap);
        }
        pendingFrontBitmap = bitmap;
        submittedFrontRevision++;
        pendingFrontRevision = submittedFrontRevision;
    }

    /**
     * The spare slot holds at most one bitmap, so an older spare is recycled before being
     * replaced.
     */
    private void recycleFrontBitmap(Bitmap bitmap) {
        if (spareFrontBitmap != null) {
            spareFrontBitmap.recycle();
        }
        spareFrontBitmap = bitmap;
    }

    private void uploadFrontBitmap() {
        final Bitmap bitmap;
        final long revision;
        // The pending bitmap is taken under the lock and uploaded outside it, so submitFrontBitmap
        // never waits for a texture upload.
        synchronized (this) {
            bitmap = pendingFrontBitmap;
            revision = pendingFrontRevision;
            pendingFrontBitmap = null;
        }
        if (bitmap != null) {
            card.setFrontBitmap(bitmap);
            synchronized (this) {
                // The bitmap shown before becomes the spare for acquireFrontBitmap, and the new
                // one is kept for restoring after a surface loss.
                if (retainedFrontBitmap != null) {
                    recycleFrontBitmap(retainedFrontBitmap);
                }
                retainedFrontBitmap = bitmap;
            }
            uploadedFrontRevision = revision;
            frontTextureUploaded = true;
        } else if (!frontTextureUploaded && retainedFrontBitmap != null) {
            card.setFrontBitmap(retainedFrontBitmap);
            frontTextureUploaded = true;
        }
    }

    void setRotation(float rotationX, float rotationY) {
        rotation = new float[] {rotationX, rotationY};
    }

    synchronized void setLightOrbitPaused(boolean paused) {
        if (lightOrbitPaused == paused) {
            return;
        }
        lightOrbitPaused = paused;
        // Clearing the last frame time keeps a paused interval from being added when the clock
        // resumes.
        lightOrbitLastFrameNanos = 0L;
    }

    /**
     * Adds the time between calls only while unpaused. For example, calls at 0 ms and 16 ms add
     * 0.016 s, and the first call after a reset only records the current time.
     */
    private synchronized float getLightOrbitElapsedSeconds() {
        if (!lightOrbitPaused) {
            final long now = System.nanoTime();
            if (lightOrbitLastFrameNanos != 0L) {
                lightOrbitElapsedNanos += now - lightOrbitLastFrameNanos;
            }
            lightOrbitLastFrameNanos = now;
        }
        return lightOrbitElapsedNanos * 1e-9f;
    }

    void setEngravingBitmap(Bitmap bitmap) {
        engravingBitmap = bitmap;
    }

    void setCardIcon(int resId) {
        cardIconResId = resId;
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        // A new surface means any earlier textures and recorded frames no longer apply.
        frameDrawn = false;
        frameHistory.clear();
        GLES20.glClearColor(0f, 0f, 0f, 0f);
        GLES20.glEnable(GLES20.GL_DEPTH_TEST);
        GLES20.glDepthFunc(GLES20.GL_LEQUAL);
        // Culling is off so that both faces of the thin card draw whichever way it is turned.
        GLES20.glDisable(GLES20.GL_CULL_FACE);
        if (card != null) {
            card.destroy();
        }
        // The volatile is read once so that the stored id matches the icon the card was built
        // with.
        final int iconResId = cardIconResId;
        card = new WalletCard3D(context, iconResId, qrButtonRightPadding);
        uploadedCardIconResId = iconResId;
        // Clearing these makes the next frame upload the engraving again and restore the retained
        // front bitmap.
        uploadedEngravingBitmap = null;
        frontTextureUploaded = false;
        // Restart the light orbit clock; the front bitmaps are kept and uploaded again.
        synchronized (this) {
            lightOrbitLastFrameNanos = 0L;
        }
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        surfaceWidth = width;
        surfaceHeight = height;
        GLES20.glViewport(0, 0, width, height);
        setProjectionMatrix(projectionMatrix, width, height);
    }

    @Override
    public void onDrawFrame(GL10 gl) {
        // The clear runs even without a card, so the surface stays transparent.
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);
        if (card == null) {
            return;
        }

        int id = cardIconResId;
        if (id != uploadedCardIconResId) {
            card.setCardIcon(context, id, qrButtonRightPadding);
            uploadedCardIconResId = id;
        }
        Bitmap engraving = engravingBitmap;
        // Compared by identity, so setting null never clears an engraving that was already
        // uploaded.
        if (engraving != null && engraving != uploadedEngravingBitmap) {
            card.setEngravingBitmap(engraving);
            uploadedEngravingBitmap = engraving;
        }
        uploadFrontBitmap();

        setViewMatrix(viewMatrix);
        final float[] angles = rotation;
        final float pitch = angles[0];
        final float yaw = angles[1];
        setModelMatrix(modelMatrix, pitch, yaw);
        // View times model is kept on its own because draw takes it as well as the full MVP.
        Matrix.multiplyMM(viewModelMatrix, 0, viewMatrix, 0, modelMatrix, 0);
        Matrix.multiplyMM(mvpMatrix, 0, projectionMatrix, 0, viewModelMatrix, 0);

        // Swing the light direction back and forth in the XY plane.
        final double orbitAngle = (float) Math.sin(getLightOrbitElapsedSeconds()
            * LIGHT_ORBIT_CYCLES_PER_SECOND * (float) (Math.PI * 2)) * (float) (Math.PI / 2);
        // Angle = sin(t·0.05·2π)·π/2, so the light swings up to ±90°. At t = 5 s the angle is π/2,
        // giving cos 0 and sin 1, so the rotated light becomes (0, 0.175, 0.83).
        final float cosOrbit = (float) Math.cos(orbitAngle);
        final float sinOrbit = (float) Math.sin(orbitAngle);

        card.setDiamondBounds(diamondBounds, diamondAlpha);
        // The light's X and Y are rotated by the orbit angle while Z stays fixed. The next-to-last
        // value mixes the angles; yaw 10 with pitch 4 gives 15.
        card.draw(
            mvpMatrix,
            viewModelMatrix,
            LIGHT_DIRECTION_X * cosOrbit - LIGHT_DIRECTION_Y * sinOrbit,
            LIGHT_DIRECTION_X * sinOrbit + LIGHT_DIRECTION_Y * cosOrbit,
            LIGHT_DIRECTION_Z,
            yaw * 2f - pitch * 1.25f,
            surfaceWidth,
            surfaceHeight
        );
        // The depth buffer is not needed after the frame, so the driver may skip writing it back.
        GLES30.glInvalidateFramebuffer(GLES30.GL_FRAMEBUFFER, TRANSIENT_ATTACHMENTS.length,
            TRANSIENT_ATTACHMENTS, 0);

        // Stamp the presentation time and remember which front revision this frame shows.
        final long timestamp = System.nanoTime();
        final EGLDisplay display = EGL14.eglGetCurrentDisplay();
        final EGLSurface surface = EGL14.eglGetCurrentSurface(EGL14.EGL_DRAW);
        // The timestamp is recorded only if EGL accepted it as the presentation time for this
        // frame's swap.
        if (EGLExt.eglPresentationTimeANDROID(display, surface, timestamp)) {
            frameHistory.record(timestamp, frontTextureUploaded ? uploadedFrontRevision : 0L);
        }
        frameDrawn = frontTextureUploaded;
    }

    private static void setProjectionMatrix(float[] matrix, int width, int height) {
        // Falls back to the full width when the result is zero or less (height at least width) or
        // exceeds width. For width 1000 and height 600, 400/0.3902439 ≈ 1025, so 1000 is used.
        float effectiveWidth = (width - height) / 0.3902439f;
        if (effectiveWidth <= 0f || effectiveWidth > width) {
            effectiveWidth = width;
        }
        // Widen the vertical field of view by the crop scale.
        final float fitScale = (float) height / Math.max(1f, effectiveWidth / CARD_ASPECT);
        // Worked case: width 1000 and height 700 give an effective width of about 768.75, then
        // 768.75/1.64 = 468.75 and fitScale ≈ 1.493. Then tan(5.2°) ≈ 0.0910 becomes 0.1359, and
        // the vertical field of view is about 15.5°.
        final double effectiveVerticalFovRadians = 2f * Math.atan(
            Math.tan(Math.toRadians(FIELD_OF_VIEW / 2)) * fitScale);
        // Math.max(1, height) avoids dividing by zero, and the 0.1 to 20 depth range contains the
        // card at camera distance 6.7.
        Matrix.perspectiveM(matrix, 0,
            (float) Math.toDegrees(effectiveVerticalFovRadians), (float) width / Math.max(1, height),
            0.1f, 20f);
    }

    private static void setViewMatrix(float[] matrix) {
        // The camera sits on +Z at CAMERA_DISTANCE, looks at the origin, and has Y up.
        Matrix.setLookAtM(matrix, 0, 0f, 0f, CAMERA_DISTANCE, 0f, 0f, 0f, 0f, 1f, 0f);
    }

    private static void setModelMatrix(float[] matrix, float rotationX, float rotationY) {
        Matrix.setIdentityM(matrix, 0);
        // Apply the tilt, turn the model's face toward the camera, then shift and scale it.
        Matrix.rotateM(matrix, 0, -rotationX, 1f, 0f, 0f);
        Matrix.rotateM(matrix, 0, -rotationY, 0f, 1f, 0f);
        // rotateM and translateM multiply on the right, so vertices are scaled first, then
        // shifted, turned 90° about Y, yawed and finally pitched.
        Matrix.rotateM(matrix, 0, 90f, 0f, 1f, 0f);
        Matrix.translateM(matrix, 0, -0.02f, 0f, 0f);
        Matrix.scaleM(matrix, 0, MODEL_SCALE, MODEL_SCALE, MODEL_SCALE);
    }

    /**
     * Holds its own scratch arrays, which are reused on every call, so one instance serves one
     * caller at a time.
     */
    static final class FaceProjection {
        private final float[] projectionMatrix = new float[16];
        private final float[] viewMatrix = new float[16];
        private final float[] modelMatrix = new float[16];
        private final float[] viewModelMatrix = new float[16];
        private final float[] mvpMatrix = new float[16];
        private final float[] point = new float[4];
        private final float[] clipPoint = new float[4];

        /**
         * Fills output with four x,y pixel pairs (eight floats): top then bottom corners. The Z
         * sign flips for the back face, so its corners come out mirrored.
         */
        void project(int width, int height, float rotationX, float rotationY, boolean front,
            float[] output) {
            setProjectionMatrix(projectionMatrix, width, height);
            setViewMatrix(viewMatrix);
            setModelMatrix(modelMatrix, rotationX, rotationY);
            Matrix.multiplyMM(viewModelMatrix, 0, viewMatrix, 0, modelMatrix, 0);
            Matrix.multiplyMM(mvpMatrix, 0, projectionMatrix, 0, viewModelMatrix, 0);

            final float faceX = front ? HALF_THICKNESS : -HALF_THICKNESS;
            final float edge = front ? 1f : -1f;
            projectPoint(faceX, WalletCardGeometry.TOP, edge, width, height, output, 0);
            projectPoint(faceX, WalletCardGeometry.TOP, -edge, width, height, output, 2);
            projectPoint(faceX, WalletCardGeometry.BOTTOM, -edge, width, height, output, 4);
            projectPoint(faceX, WalletCardGeometry.BOTTOM, edge, width, height, output, 6);
        }

        private void projectPoint(
            float x,
            float y,
            float z,
            int width,
            int height,
            float[] output,
            int offset
        ) {
            point[0] = x;
            point[1] = y;
            point[2] = z;
            point[3] = 1f;
            Matrix.multiplyMV(clipPoint, 0, mvpMatrix, 0, point, 0);
            // Divides by w and maps NDC to pixels with Y flipped, so NDC (0, 0) lands at the
            // surface centre and NDC y = 1 lands at pixel row 0.
            final float inverseW = 1f / clipPoint[3];
            output[offset] = (clipPoint[0] * inverseW * 0.5f + 0.5f) * width;
            output[offset + 1] = (0.5f - clipPoint[1] * inverseW * 0.5f) * height;
        }
    }
}
