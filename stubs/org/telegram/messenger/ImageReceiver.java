package org.telegram.messenger;

import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.View;

import org.telegram.tgnet.TLObject;

/**
 * Stand-in for the host client's image holder of a view: draws the image it was given (an avatar
 * or placeholder drawable) in its coordinates, clipped to its round radius. Nothing is loaded
 * from the network here, so attaching and detaching change nothing.
 */
public class ImageReceiver {

    private final RectF coords = new RectF();
    private Drawable drawable;
    private View parentView;
    private final Path path = new Path();
    private int roundRadius;

    public void draw(Canvas canvas) {
        if (drawable == null) return;
        canvas.save();
        path.rewind();
        path.addRoundRect(coords, roundRadius, roundRadius, Path.Direction.CW);
        canvas.clipPath(path);
        drawable.setBounds((int) coords.left, (int) coords.top, (int) coords.right, (int) coords.bottom);
        drawable.draw(canvas);
        canvas.restore();
    }

    public boolean onAttachedToWindow() {
        return false;
    }

    public void onDetachedFromWindow() {
    }

    public void setAllowLoadingOnAttachedOnly(boolean value) {
    }

    public void setForUserOrChat(TLObject object, Drawable avatarDrawable) {
        setImage(null, null, avatarDrawable, null, object, 0);
    }

    public void setForUserOrChat(TLObject object, Drawable avatarDrawable, Object parentObject, boolean animationEnabled, int vectorType, boolean forceThumb) {
        setImage(null, null, avatarDrawable, null, object, 0);
    }

    /** Shows thumb for the image at location. */
    public void setImage(ImageLocation location, String filter, Drawable thumb, String ext, Object parentObject, int cacheType) {
        drawable = thumb;
        if (parentView != null) parentView.invalidate();
    }

    public void setImageCoords(float x, float y, float width, float height) {
        coords.set(x, y, x + width, y + height);
    }

    /** Nothing is loaded here, so no quality thumb is wanted or made. */
    public void setNeedsQualityThumb(boolean value) {
    }

    public void setParentView(View view) {
        parentView = view;
    }

    public void setRoundRadius(int radius) {
        roundRadius = radius;
    }

    public void setShouldGenerateQualityThumb(boolean value) {
    }
}
