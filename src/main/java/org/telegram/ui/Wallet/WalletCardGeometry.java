/*
 * Holds the card's model-space extents and draws its face outline as a rounded rectangle in
 * pixels, converting the corner radius from model units for each axis separately.
 */
package org.telegram.ui.Wallet;

import android.graphics.Path;

final class WalletCardGeometry {
    static final float HALF_THICKNESS = 0.0125f;
    static final float TOP = 0.618561f;
    static final float BOTTOM = -0.593561f;
    static final float HALF_WIDTH = 1.0f;

    private static final float CORNER_RADIUS = 0.15f;

    static void setFacePath(Path path, float width, float height) {
        path.rewind();
        // The corner radius is given in model units; convert it separately for each axis.
        path.addRoundRect(
            0f,
            0f,
            width,
            height,
            radiusX(width),
            radiusY(height),
            Path.Direction.CW
        );
    }

    /**
     * Model width is 2·HALF_WIDTH and height is TOP − BOTTOM (1.212122), so width 400 gives
     * 400·0.15/2 = 30.
     */
    static float radiusX(float width) {
        return width * CORNER_RADIUS / 2f;
    }

    static float radiusY(float height) {
        return height * CORNER_RADIUS / 1.212122f;
    }
}
