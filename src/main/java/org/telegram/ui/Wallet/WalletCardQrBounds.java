package org.telegram.ui.Wallet;

final class WalletCardQrBounds {
    // Card face height in local units; the face spans y from +CARD_HEIGHT / 2 down to -CARD_HEIGHT / 2.
    private static final double CARD_HEIGHT = 1.219512;

    /**
     * Computes the screen rectangle (in pixels) covering a QR region given in card texture
     * coordinates, and an upper bound of texture units per screen pixel for each texture axis.
     * When the projection can't be bounded, the rectangle stays the whole viewport.
     */
    static void compute(float[] matrix, int width, int height, float left, float top, float right, float bottom,
            int[] outRect, float[] outScaleRatio) {
        // Defaults to a 1024 by 625 texture and normal padding.
        compute(matrix, width, height, left, top, right, bottom, 1024, 625, false, outRect, outScaleRatio);
    }

    static void compute(float[] matrix, int width, int height, float left, float top, float right, float bottom,
            int textureWidth, int textureHeight, boolean widePadding, int[] outRect, float[] outScaleRatio) {
            // Outputs are set to the whole viewport with infinite ratios before any early return,
            // so every bail-out below leaves this fallback in place.
            outScaleRatio[0] = outScaleRatio[1] = Float.POSITIVE_INFINITY;
            outRect[0] = outRect[1] = 0;
            outRect[2] = width;
            outRect[3] = height;
            if (width <= 0 || height <= 0) {
                return;
            }
            // Homography from texture coordinates (u, v, 1) to clip space (x, y, w): the face lies on the
            // plane x = -0.0125, with y = CARD_HEIGHT / 2 - CARD_HEIGHT * v and z = 2 * u - 1.
            double xu = matrix[8] * 2.0;
            double xv = matrix[4] * -CARD_HEIGHT;
            double x0 = matrix[0] * -0.012500000186264515 + matrix[4] * (CARD_HEIGHT / 2) - matrix[8] + matrix[12];
            double yu = matrix[9] * 2.0;
            double yv = matrix[5] * -CARD_HEIGHT;
            double y0 = matrix[1] * -0.012500000186264515 + matrix[5] * (CARD_HEIGHT / 2) - matrix[9] + matrix[13];
            double wu = matrix[11] * 2.0;
            double wv = matrix[7] * -CARD_HEIGHT;
            double w0 = matrix[3] * -0.012500000186264515 + matrix[7] * (CARD_HEIGHT / 2) - matrix[11] + matrix[15];

            double cofactorXU = yv * w0 - y0 * wv;
            double yuW0 = yu * w0;
            double y0Wu = y0 * wu;
            double cofactorXW = yu * wv - yv * wu;
            // Determinant of the forward 3x3 homography. Near zero means the face is seen edge-on
            // and the map cannot be inverted.
            double det = xu * cofactorXU - (yuW0 - y0Wu) * xv + x0 * cofactorXW;
            if (Math.abs(det) < 1e-12) {
                return;
            }

            // Inverse homography: clip space back to homogeneous texture coordinates (u, v, q).
            double uX = cofactorXU / det;
            double uY = (x0 * wv - xv * w0) / det;
            double uW = (xv * y0 - x0 * yv) / det;
            double vX = (y0Wu - yuW0) / det;
            double vY = (xu * w0 - x0 * wu) / det;
            double vW = (x0 * yu - xu * y0) / det;
            double qX = cofactorXW / det;
            double qY = (xv * wu - xu * wv) / det;
            double qW = (xu * yv - xv * yu) / det;

            // Normalized device extents padded by two pixels on each side.
            double extentX = 4.0 / width + 1.0;
            double extentY = 4.0 / height + 1.0;
            // Smallest q over the padded viewport box. If q is at or below zero anywhere, some
            // pixel maps to the horizon or behind it, and texel density has no bound there.
            double minQ = qW - Math.abs(qX) * extentX - Math.abs(qY) * extentY;
            if (minQ <= 1e-9) {
                return;
            }
            double minQSq = minQ * minQ;
            double uCrossA = uX * qY;
            double uCrossB = qX * uY;
            // Upper bound of |du/dpx| + |du/dpy|. The numerator of d(u/q)/dX is (uX·qY − qX·uY)·Y
            // + (uX·qW − qX·uW), and |Y| is at most extentY. It is then scaled by 2 / width clip
            // units per pixel and divided by the smallest q².
            double uPerPixel = ((Math.abs(uCrossA - uCrossB) * extentY + Math.abs(uX * qW - qX * uW)) * 2.0 / width
                    + (Math.abs(uCrossB - uCrossA) * extentX + Math.abs(uY * qW - uW * qY)) * 2.0 / height) / minQSq;
            double vCrossA = vX * qY;
            double vCrossB = qX * vY;
            double vPerPixel = ((Math.abs(vCrossA - vCrossB) * extentY + Math.abs(vX * qW - qX * vW)) * 2.0 / width
                    + (Math.abs(vCrossB - vCrossA) * extentX + Math.abs(vY * qW - qY * vW)) * 2.0 / height) / minQSq;
            outScaleRatio[0] = (float) uPerPixel;
            outScaleRatio[1] = (float) vPerPixel;

            // Texture-space margin around the QR region, growing with the texel footprint of a screen pixel.
            double marginU = 2.0 / textureWidth + Math.max(1.0 / textureWidth, uPerPixel * 1.5);
            double marginV = 2.0 / textureHeight + Math.max(1.0 / textureHeight, vPerPixel * 1.5);
            if (widePadding) {
                // Adds at least four texels, or four times the larger per-pixel footprint, on both
                // axes.
                double extraTexels = Math.max(1.0, Math.max(uPerPixel * textureWidth, vPerPixel * textureHeight)) * 4.0;
                marginU += extraTexels / textureWidth;
                marginV += extraTexels / textureHeight;
            }

            double minX = Double.POSITIVE_INFINITY;
            double maxX = Double.NEGATIVE_INFINITY;
            double minY = Double.POSITIVE_INFINITY;
            double maxY = Double.NEGATIVE_INFINITY;
            for (int i = 0; i < 4; i++) {
                // Bit 0 of i picks the left or right edge and bit 1 picks top or bottom, covering
                // all four corners.
                double u = (i & 1) == 0 ? left - marginU : right + marginU;
                double v = (i & 2) == 0 ? top - marginV : bottom + marginV;
                double w = wu * u + wv * v + w0;
                // A corner at or behind the eye would project flipped, so the full-viewport
                // fallback stays.
                if (w <= 1e-9) {
                    return;
                }
                // There is no vertical flip: screenY grows with clip-space y.
                double screenX = ((xu * u + xv * v + x0) / w * 0.5 + 0.5) * width;
                double screenY = ((yu * u + yv * v + y0) / w * 0.5 + 0.5) * height;
                if (!Double.isFinite(screenX) || !Double.isFinite(screenY)) {
                    return;
                }
                minX = Math.min(minX, screenX);
                maxX = Math.max(maxX, screenX);
                minY = Math.min(minY, screenY);
                maxY = Math.max(maxY, screenY);
            }
            // The rectangle is widened to whole pixels plus two on each side and clamped to the
            // viewport, so width and height are never negative.
            int x = (int) Math.max(0, Math.min(width, Math.floor(minX) - 2));
            int y = (int) Math.max(0, Math.min(height, Math.floor(minY) - 2));
            int rightEdge = (int) Math.max(0, Math.min(width, Math.ceil(maxX) + 2));
            int bottomEdge = (int) Math.max(0, Math.min(height, Math.ceil(maxY) + 2));
            outRect[0] = x;
            outRect[1] = y;
            outRect[2] = Math.max(0, rightEdge - x);
            outRect[3] = Math.max(0, bottomEdge - y);
    }

}
