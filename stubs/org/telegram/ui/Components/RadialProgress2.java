package org.telegram.ui.Components;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

import org.telegram.messenger.ImageLocation;
import org.telegram.messenger.ImageReceiver;
import org.telegram.tgnet.TLRPC;
import org.telegram.ui.ActionBar.Theme;

/**
 * Stand-in for the host client's radial progress: a disc in the loader colour filling the progress
 * rect, with the overlay image (a document thumb or a URL) drawn round over it.
 */
public class RadialProgress2 {

    private int circleColorKey;
    private final Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final ImageReceiver overlayImageView = new ImageReceiver();
    private final View parent;
    private final RectF progressRect = new RectF();
    private final Theme.ResourcesProvider resourcesProvider;

    public RadialProgress2(View parentView, Theme.ResourcesProvider resourcesProvider) {
        this.parent = parentView;
        this.resourcesProvider = resourcesProvider;
        overlayImageView.setParentView(parentView);
    }

    public void draw(Canvas canvas) {
        circlePaint.setColor(Theme.getColor(circleColorKey, resourcesProvider));
        canvas.drawCircle(progressRect.centerX(), progressRect.centerY(), progressRect.width() / 2, circlePaint);
        overlayImageView.draw(canvas);
    }

    public void onAttachedToWindow() {
        overlayImageView.onAttachedToWindow();
    }

    public void onDetachedFromWindow() {
        overlayImageView.onDetachedFromWindow();
    }

    public void setColorKeys(int circleColorKey, int circlePressedColorKey, int iconColorKey, int iconPressedColorKey) {
        this.circleColorKey = circleColorKey;
    }

    /** The document's thumb; all nulls clear the overlay. */
    public void setImageOverlay(TLRPC.PhotoSize image, TLRPC.Document document, Object parentObject) {
        overlayImageView.setImage(ImageLocation.getForDocument(image, document), "50_50", null, null, parentObject, 1);
    }

    public void setImageOverlay(String url) {
        overlayImageView.setImage(url, "50_50", null, null, 0);
    }

    public void setProgressRect(int left, int top, int right, int bottom) {
        progressRect.set(left, top, right, bottom);
        overlayImageView.setImageCoords(left, top, right - left, bottom - top);
        overlayImageView.setRoundRadius((right - left) / 2);
        parent.invalidate();
    }
}
