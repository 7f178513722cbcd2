package org.telegram.ui.Wallet;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * Stand-in for the wallet's 3D card mesh: keeps what it is given to draw; drawing is the GL
 * renderer's, which no test surface runs.
 */
class WalletCard3D {

    private int cardIconRes;
    private float diamondAlpha;
    private float[] diamondBounds;
    private Bitmap engravingBitmap;
    private Bitmap frontBitmap;

    WalletCard3D(Context context, int cardIconRes, int qrButtonRightPadding) {
        this.cardIconRes = cardIconRes;
    }

    void destroy() {
        engravingBitmap = null;
        frontBitmap = null;
    }

    void draw(float[] mvp, float[] viewModel, float lightX, float lightY, float lightZ, float gradientAngle, int width, int height) {
    }

    void setCardIcon(Context context, int cardIconRes, int qrButtonRightPadding) {
        this.cardIconRes = cardIconRes;
    }

    void setDiamondBounds(float[] bounds, float alpha) {
        diamondBounds = bounds;
        diamondAlpha = alpha;
    }

    void setEngravingBitmap(Bitmap bitmap) {
        engravingBitmap = bitmap;
    }

    void setFrontBitmap(Bitmap bitmap) {
        frontBitmap = bitmap;
    }
}
