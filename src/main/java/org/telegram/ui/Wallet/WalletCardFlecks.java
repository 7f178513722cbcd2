/*
 * Generates a fixed, seeded layout of small four-pointed stars and bakes it into OpenGL resources
 * that can be drawn with one call. The constructor calls createStars for star shapes and tile
 * rectangles. It paints each rectangle through paintTile into one layer of a mipmapped texture
 * array, builds a quarter-resolution tail texture in a scratch framebuffer, and packs six vertices
 * per tile into a static vertex buffer. The constructor, draw and destroy all need a current
 * OpenGL ES 3.0 context, and destroy releases what the constructor created.
 */
package org.telegram.ui.Wallet;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.Shader;
import android.opengl.GLES20;
import android.opengl.GLES30;
import android.opengl.GLUtils;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.util.ArrayList;
import java.util.Random;

/**
 * Star-shaped flecks on the wallet card. The stars are generated once from a
 * fixed seed, baked into a texture array of tiles plus a low-resolution tail
 * texture, and drawn as static quads from a single vertex buffer.
 */
final class WalletCardFlecks {

    /**
     * Each tile rectangle is 48x48 design pixels and fills one layer of the texture array; the
     * snap grid in createStars is 2 * (48 / 12) = 8 pixels.
     */
    static final int TILE_SIZE = 48;

    /**
     * 32 bytes per vertex: 3 floats of position, 3 of tile origin and layer, and 2 of corner side,
     * read by draw at offsets 0, 12 and 24.
     */
    private static final int STRIDE = 8 * Float.BYTES;

    private static final int FLECKS_DESIGN_WIDTH = 512;
    private static final int FLECKS_DESIGN_HEIGHT = 512;
    /**
     * Vertical wrap period for star centres, which differs from the 512-row texture area; vertex
     * heights are also scaled against this value.
     */
    private static final float FLECKS_CARD_DESIGN_HEIGHT = 312.5f;
    private static final int FLECKS_POINT_COUNT = 16;
    private static final int FLECKS_PLACEMENT_CANDIDATES = 32;
    private static final float FLECKS_MIN_RADIUS = 1f;
    private static final float FLECKS_MAX_RADIUS = 7f;
    private static final float FLECKS_MIN_NORMAL_TILT = 0.05f;
    private static final float FLECKS_MAX_NORMAL_TILT = 0.5f;
    private static final float FLECKS_NORMAL_GRADIENT_SPREAD = 0.6f;
    // Fixed seed, so every card gets the same fleck layout.
    private static final long FLECKS_RANDOM_SEED = 24560118926758988L;
    /**
     * Inner vertices sit at 1 - 0.85 = 0.15 of the outer radius, so a radius-7 star has inner
     * points 1.05 from the centre on each axis.
     */
    private static final float FLECKS_STAR_INSET = 0.85f;
    /**
     * GL names owned by this object from construction until destroy.
     */
    private final int tilesTexture;
    private final int tailTexture;
    private final int vertexBuffer;
    private final int vertexCount;

    WalletCardFlecks() {
        ArrayList<Star> stars = new ArrayList<>();
        ArrayList<Rect> tileRects = new ArrayList<>();
        createStars(tileRects, stars);
        int[] textures = new int[3];
        // The first name is only a scratch texture for building the tail texture, and it is
        // deleted before the constructor returns.
        GLES20.glGenTextures(3, textures, 0);
        int sourceTexture = textures[0];
        tilesTexture = textures[1];
        tailTexture = textures[2];
        GLES20.glBindTexture(GLES30.GL_TEXTURE_2D_ARRAY, tilesTexture);
        textureParameters(GLES30.GL_TEXTURE_2D_ARRAY);
        GLES20.glTexParameteri(GLES30.GL_TEXTURE_2D_ARRAY, GLES30.GL_TEXTURE_MAX_LEVEL, 3);
        // Four levels (48, 24, 12, 6) match MAX_LEVEL 3; the depth is at least one because each
        // point's unshifted copy always overlaps the area and adds a tile.
        GLES30.glTexStorage3D(GLES30.GL_TEXTURE_2D_ARRAY, 4, GLES30.GL_RGBA8, TILE_SIZE, TILE_SIZE, tileRects.size());
        Bitmap tile = Bitmap.createBitmap(TILE_SIZE, TILE_SIZE, Bitmap.Config.ARGB_8888);
        // Exactly one RGBA8 tile: 48 * 48 * 4 = 9216 bytes.
        ByteBuffer pixels = ByteBuffer.allocateDirect(TILE_SIZE * TILE_SIZE * 4);
        for (int layer = 0; layer < tileRects.size(); layer++) {
            Rect rect = tileRects.get(layer);
            paintTile(tile, rect.left, rect.top, stars);
            ((Buffer) pixels).clear();
            tile.copyPixelsToBuffer(pixels);
            ((Buffer) pixels).position(0);
            GLES30.glTexSubImage3D(
                    GLES30.GL_TEXTURE_2D_ARRAY,
                    0,
                    0,
                    0,
                    layer,
                    TILE_SIZE,
                    TILE_SIZE,
                    1,
                    GLES30.GL_RGBA,
                    GLES30.GL_UNSIGNED_BYTE,
                    pixels);
        }
        tile.recycle();
        // Mipmaps are generated once, after every layer's level 0 is filled.
        GLES20.glGenerateMipmap(GLES30.GL_TEXTURE_2D_ARRAY);

        GLES20.glBindTexture(GLES30.GL_TEXTURE_2D, tailTexture);
        textureParameters(GLES30.GL_TEXTURE_2D);
        // 128x128 covers the 512x512 design area at quarter scale, with 8 levels down to 1x1.
        GLES30.glTexStorage2D(GLES30.GL_TEXTURE_2D, 8, GLES30.GL_RGBA8, 128, 128);
        int[] previousFramebuffer = new int[1];
        // Saved so the caller's framebuffer can be rebound once the copies are done.
        GLES20.glGetIntegerv(GLES30.GL_FRAMEBUFFER_BINDING, previousFramebuffer, 0);
        int[] renderFramebuffer = new int[1];
        GLES20.glGenFramebuffers(1, renderFramebuffer, 0);
        GLES30.glBindFramebuffer(GLES30.GL_FRAMEBUFFER, renderFramebuffer[0]);
        Bitmap tailTile = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
        GLES20.glBindTexture(GLES30.GL_TEXTURE_2D, sourceTexture);
        textureParameters(GLES30.GL_TEXTURE_2D);
        GLES20.glTexParameteri(GLES30.GL_TEXTURE_2D, GLES30.GL_TEXTURE_MAX_LEVEL, 2);
        // Levels 64, 32 and 16; level 2 (16x16) is attached as the colour target so
        // glCopyTexSubImage2D reads the downsampled pixels.
        GLES30.glTexStorage2D(GLES30.GL_TEXTURE_2D, 3, GLES30.GL_RGBA8, 64, 64);
        GLES30.glFramebufferTexture2D(
                GLES30.GL_FRAMEBUFFER,
                GLES30.GL_COLOR_ATTACHMENT0,
                GLES30.GL_TEXTURE_2D,
                sourceTexture,
                2);
        // Paint each 64px region, let mipmapping downsample it, and copy the
        // 16x16 mip level 2 into the quarter-size tail texture.
        for (int y = 0; y < FLECKS_DESIGN_HEIGHT; y += 64) {
            // The grid is 8 x 8 = 64 regions of 64 pixels.
            for (int x = 0; x < FLECKS_DESIGN_WIDTH; x += 64) {
                paintTile(tailTile, x, y, stars);
                GLES20.glBindTexture(GLES30.GL_TEXTURE_2D, sourceTexture);
                GLUtils.texSubImage2D(GLES30.GL_TEXTURE_2D, 0, 0, 0, tailTile);
                // Regenerated for every region so that level 2 reflects the freshly uploaded level
                // 0 before the copy.
                GLES20.glGenerateMipmap(GLES30.GL_TEXTURE_2D);
                GLES20.glBindTexture(GLES30.GL_TEXTURE_2D, tailTexture);
                // Destination is a quarter of the source offset; for example, the region at (192,
                // 64) lands at (48, 16) in the tail texture.
                GLES20.glCopyTexSubImage2D(
                        GLES30.GL_TEXTURE_2D, 0, x / 4, y / 4, 0, 0, 16, 16);
            }
        }
        tailTile.recycle();
        GLES30.glBindFramebuffer(GLES30.GL_FRAMEBUFFER, previousFramebuffer[0]);
        // Tail texture is still bound from the loop, so its full mip chain is built from the
        // finished level 0.
        GLES20.glGenerateMipmap(GLES30.GL_TEXTURE_2D);
        GLES20.glDeleteFramebuffers(1, renderFramebuffer, 0);
        GLES20.glDeleteTextures(1, new int[] {sourceTexture}, 0);
        GLES20.glBindTexture(GLES30.GL_TEXTURE_2D, 0);
        GLES20.glBindTexture(GLES30.GL_TEXTURE_2D_ARRAY, 0);

        // Two triangles, or six vertices, per tile rectangle.
        vertexCount = 6 * tileRects.size();
        FloatBuffer vertices = ByteBuffer
                .allocateDirect(vertexCount * STRIDE)
                .order(ByteOrder.nativeOrder())
                .asFloatBuffer();
        // Bit 0 of a corner index picks the left or right side and bit 1 picks the top or bottom;
        // 0,1,2 and 2,1,3 make the two triangles of the quad.
        int[] cornerVertexMap = {0, 1, 2, 2, 1, 3};
        for (int layer = 0; layer < tileRects.size(); layer++) {
            Rect rect = tileRects.get(layer);
            for (int cornerVertex : cornerVertexMap) {
                float sideX = (cornerVertex & 1) == 0 ? -1f : 1f;
                float sideY = (cornerVertex & 2) == 0 ? -1f : 1f;
                float localX = sideX < 0f ? rect.left : rect.right;
                float localY = sideY < 0f ? rect.top : rect.bottom;
                // Per vertex: position (3), tile origin and layer (3), corner (2).
                vertices.put(-0.0125f);
                // Design y 0 maps to 0.5 * 1.219512 ≈ 0.61 and y 312.5 maps to about -0.61; a tile
                // bottom at 512 gives (0.5 - 1.6384) * 1.219512 ≈ -1.388.
                vertices.put((0.5f - localY / FLECKS_CARD_DESIGN_HEIGHT) * 1.219512f);
                // Design x 0 maps to -1 and x 512 maps to 1.
                vertices.put(localX / FLECKS_DESIGN_WIDTH * 2f - 1f);
                vertices.put(rect.left).put(rect.top).put(layer);
                vertices.put(sideX).put(sideY);
            }
        }
        ((Buffer) vertices).position(0);
        int[] buffers = new int[1];
        GLES20.glGenBuffers(1, buffers, 0);
        vertexBuffer = buffers[0];
        GLES20.glBindBuffer(GLES30.GL_ARRAY_BUFFER, vertexBuffer);
        GLES20.glBufferData(GLES30.GL_ARRAY_BUFFER, vertexCount * STRIDE, vertices, GLES30.GL_STATIC_DRAW);
        GLES20.glBindBuffer(GLES30.GL_ARRAY_BUFFER, 0);
    }

    /** Bind the atlas and issue one kept buffer draw; no allocation/upload. */
    void draw(int posLoc, int fogLoc, int normalLoc, int tangentLoc) {
        // The tile array goes on texture unit 2 and the tail texture on unit 3.
        GLES20.glActiveTexture(GLES30.GL_TEXTURE2);
        GLES20.glBindTexture(GLES30.GL_TEXTURE_2D_ARRAY, tilesTexture);
        GLES20.glActiveTexture(GLES30.GL_TEXTURE3);
        GLES20.glBindTexture(GLES30.GL_TEXTURE_2D, tailTexture);
        GLES20.glBindBuffer(GLES30.GL_ARRAY_BUFFER, vertexBuffer);
        GLES20.glEnableVertexAttribArray(posLoc);
        GLES20.glVertexAttribPointer(posLoc, 3, GLES30.GL_FLOAT, false, STRIDE, 0);
        // A negative location means the attribute is absent; otherwise it is fed the constant (-1,
        // 0, 0) instead of buffer data.
        if (fogLoc >= 0) {
            GLES20.glDisableVertexAttribArray(fogLoc);
            GLES20.glVertexAttrib3f(fogLoc, -1f, 0f, 0f);
        }
        GLES20.glEnableVertexAttribArray(normalLoc);
        GLES20.glVertexAttribPointer(normalLoc, 3, GLES30.GL_FLOAT, false, STRIDE, 12);
        GLES20.glEnableVertexAttribArray(tangentLoc);
        GLES20.glVertexAttribPointer(tangentLoc, 2, GLES30.GL_FLOAT, false, STRIDE, 24);
        GLES20.glDrawArrays(GLES30.GL_TRIANGLES, 0, vertexCount);
        // posLoc stays enabled and vertexBuffer stays bound to GL_ARRAY_BUFFER after the draw;
        // both texture units are cleared, and unit 2 is left active.
        GLES20.glDisableVertexAttribArray(normalLoc);
        GLES20.glDisableVertexAttribArray(tangentLoc);
        GLES20.glBindTexture(GLES30.GL_TEXTURE_2D, 0);
        GLES20.glActiveTexture(GLES30.GL_TEXTURE2);
        GLES20.glBindTexture(GLES30.GL_TEXTURE_2D_ARRAY, 0);
    }

    /**
     * Deletes the GL names, so draw must not be called again afterwards, and the same context must
     * be current.
     */
    void destroy() {
        GLES20.glDeleteTextures(2, new int[] {tilesTexture, tailTexture}, 0);
        GLES20.glDeleteBuffers(1, new int[] {vertexBuffer}, 0);
    }

    /**
     * Applies trilinear filtering and edge clamping to whatever texture is currently bound to
     * target, so callers bind first.
     */
    private static void textureParameters(int target) {
        GLES20.glTexParameteri(target, GLES30.GL_TEXTURE_MIN_FILTER, GLES30.GL_LINEAR_MIPMAP_LINEAR);
        GLES20.glTexParameteri(target, GLES30.GL_TEXTURE_MAG_FILTER, GLES30.GL_LINEAR);
        GLES20.glTexParameteri(target, GLES30.GL_TEXTURE_WRAP_S, GLES30.GL_CLAMP_TO_EDGE);
        GLES20.glTexParameteri(target, GLES30.GL_TEXTURE_WRAP_T, GLES30.GL_CLAMP_TO_EDGE);
    }

    /**
     * Clears to transparent and shifts the canvas so that (originX, originY) lands on the bitmap's
     * corner. Every star, including wrapped copies, is drawn, and anything outside the bitmap is
     * clipped. The same method fills both the 48-pixel tiles and the 64-pixel tail regions.
     */
    private static void paintTile(Bitmap tile, int originX, int originY, ArrayList<Star> stars) {
        tile.eraseColor(0);
        Canvas canvas = new Canvas(tile);
        canvas.translate(-originX, -originY);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        for (Star star : stars) {
            paint.setShader(star.gradient);
            canvas.drawPath(star.path, paint);
        }
    }

    /**
     * Fills both output lists deterministically from the fixed seed, with nine Star copies per
     * point and deduplicated tile rectangles covering the copies that reach the 512x512 area.
     */
    private static void createStars(ArrayList<Rect> tileRects, ArrayList<Star> stars) {
        Random random = new Random(FLECKS_RANDOM_SEED);
        float[] pointX = new float[FLECKS_POINT_COUNT];
        float[] pointY = new float[FLECKS_POINT_COUNT];
        for (int point = 0; point < FLECKS_POINT_COUNT; point++) {
            float bestX = 0f;
            float bestY = 0f;
            float bestDistance = -1f;
            // Best-candidate sampling: keep the candidate farthest from earlier
            // points, measuring distance with wrap-around on both axes.
            int candidateCount = point == 0 ? 1 : FLECKS_PLACEMENT_CANDIDATES;
            for (int sample = 0; sample < candidateCount; sample++) {
                float candidateX = random.nextFloat() * FLECKS_DESIGN_WIDTH;
                float candidateY = random.nextFloat() * FLECKS_CARD_DESIGN_HEIGHT;
                float nearestSquared = Float.MAX_VALUE;
                for (int other = 0; other < point; other++) {
                    float dx = Math.abs(candidateX - pointX[other]);
                    float dy = Math.abs(candidateY - pointY[other]);
                    // Wrap-around distance: x values 10 and 500 give dx = min(490, 22) = 22.
                    dx = Math.min(dx, FLECKS_DESIGN_WIDTH - dx);
                    dy = Math.min(dy, FLECKS_CARD_DESIGN_HEIGHT - dy);
                    nearestSquared = Math.min(nearestSquared, dx * dx + dy * dy);
                }
                // Squared distances are compared directly, which keeps the same ordering without a
                // square root.
                if (nearestSquared > bestDistance) {
                    bestDistance = nearestSquared;
                    bestX = candidateX;
                    bestY = candidateY;
                }
            }

            pointX[point] = bestX;
            pointY[point] = bestY;
            float centerX = bestX;
            float centerY = bestY;
            float radius = FLECKS_MIN_RADIUS
                    + random.nextFloat() * (FLECKS_MAX_RADIUS - FLECKS_MIN_RADIUS);
            double facetAngle = random.nextFloat() * (float) (Math.PI * 2.0);
            float facetTilt = FLECKS_MIN_NORMAL_TILT
                    + random.nextFloat() * (FLECKS_MAX_NORMAL_TILT - FLECKS_MIN_NORMAL_TILT);
            float tiltX = (float) Math.cos(facetAngle);
            float tiltY = (float) Math.sin(facetAngle);
            float tangentX = -tiltY;
            float tangentY = tiltX;
            // Start and end normals lean by facetTilt along the facet angle and by ±0.6 along its
            // perpendicular, so the star's shading changes across its width. At most the lean is
            // sqrt(0.5² + 0.6²) ≈ 0.78, giving z = sqrt(1 - 0.61) ≈ 0.62.
            float startTiltX = tiltX * facetTilt + tangentX * FLECKS_NORMAL_GRADIENT_SPREAD;
            float startTiltY = tiltY * facetTilt + tangentY * FLECKS_NORMAL_GRADIENT_SPREAD;
            float endTiltX = tiltX * facetTilt - tangentX * FLECKS_NORMAL_GRADIENT_SPREAD;
            float endTiltY = tiltY * facetTilt - tangentY * FLECKS_NORMAL_GRADIENT_SPREAD;
            float startNormalZ = (float) Math.sqrt(Math.max(0f, 1f - startTiltX * startTiltX - startTiltY * startTiltY));
            float endNormalZ = (float) Math.sqrt(Math.max(0f, 1f - endTiltX * endTiltX - endTiltY * endTiltY));
            // Packs the encoded normal x, y and z into red, green and blue with opaque alpha.
            int startColor = 0xff000000
                    | (encodeNormal(startTiltX) << 16)
                    | (encodeNormal(startTiltY) << 8)
                    | encodeNormal(startNormalZ);
            int endColor = 0xff000000
                    | (encodeNormal(endTiltX) << 16)
                    | (encodeNormal(endTiltY) << 8)
                    | encodeNormal(endNormalZ);
            // The gradient spans from centre minus this vector to centre plus it (see Star), which
            // is one radius each way along the tangent.
            float gradientX = tangentX * radius;
            float gradientY = tangentY * radius;
            // The 3x3 offsets by 512 and 312.5 let stars near an edge reappear on the opposite
            // side. All nine copies go into stars, 144 in total, but only copies overlapping
            // 512x512 add a tile.
            for (int tileY = -1; tileY <= 1; tileY++) {
                for (int tileX = -1; tileX <= 1; tileX++) {
                    float wrappedX = centerX + tileX * FLECKS_DESIGN_WIDTH;
                    float wrappedY = centerY + tileY * FLECKS_CARD_DESIGN_HEIGHT;
                    if (wrappedX + radius > 0f && wrappedX - radius < FLECKS_DESIGN_WIDTH
                            && wrappedY + radius > 0f && wrappedY - radius < FLECKS_DESIGN_HEIGHT) {
                        // Tile origins snap to multiples of 8 and are clamped to 0..464. For
                        // example, x 100 gives round((100 - 24) / 8) = 10, so the origin is 80 and
                        // the tile spans 80..128 around the centre.
                        int gutter = TILE_SIZE / 12;
                        int snappedX = Math.max(0, Math.min(
                                FLECKS_DESIGN_WIDTH - TILE_SIZE,
                                Math.round((wrappedX - TILE_SIZE / 2f) / (2f * gutter)) * (2 * gutter)));
                        int snappedY = Math.max(0, Math.min(
                                FLECKS_DESIGN_HEIGHT - TILE_SIZE,
                                Math.round((wrappedY - TILE_SIZE / 2f) / (2f * gutter)) * (2 * gutter)));
                        Rect tileRect = new Rect(
                                snappedX, snappedY,
                                snappedX + TILE_SIZE,
                                snappedY + TILE_SIZE);
                        // Rect.equals compares coordinates, so overlapping copies that snap to the
                        // same spot share one layer, and layer order follows insertion order.
                        if (!tileRects.contains(tileRect)) {
                            tileRects.add(tileRect);
                        }
                    }
                    stars.add(new Star(
                            wrappedX, wrappedY, radius, gradientX, gradientY,
                            startColor, endColor));
                }
            }
        }
    }

    /**
     * Path and gradient are built once in design coordinates and reused by every paintTile call.
     */
    private static final class Star {
        final Path path = new Path();
        final LinearGradient gradient;

        Star(float centerX, float centerY, float outerRadius,
                float gradientX, float gradientY, int startColor, int endColor) {
            setParticleStarPath(path, centerX, centerY, outerRadius);
            gradient = new LinearGradient(
                    centerX - gradientX,
                    centerY - gradientY,
                    centerX + gradientX,
                    centerY + gradientY,
                    startColor,
                    endColor,
                    Shader.TileMode.CLAMP);
        }
    }

    /**
     * Eight-point outline with four tips at outerRadius on the axes and four inner corners on the
     * diagonals at inner distance on each axis.
     */
    private static void setParticleStarPath(
            Path path, float centerX, float centerY, float outerRadius) {
        float inner = outerRadius * (1f - FLECKS_STAR_INSET);
        // Rewind drops any earlier contour so the path holds only this star.
        path.rewind();
        path.moveTo(centerX - outerRadius, centerY);
        path.lineTo(centerX - inner, centerY - inner);
        path.lineTo(centerX, centerY - outerRadius);
        path.lineTo(centerX + inner, centerY - inner);
        path.lineTo(centerX + outerRadius, centerY);
        path.lineTo(centerX + inner, centerY + inner);
        path.lineTo(centerX, centerY + outerRadius);
        path.lineTo(centerX - inner, centerY + inner);
        path.close();
    }

    /**
     * Maps -1..1 to 0..255 and clamps out-of-range values: -1 gives 0, 0 gives round(127.5) = 128,
     * and 1 gives 255.
     */
    private static int encodeNormal(float component) {
        return Math.max(0, Math.min(255, Math.round(255f * (component * 0.5f + 0.5f))));
    }

}
