package org.telegram.messenger;

import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.View;

import org.telegram.tgnet.TLObject;

/**
 * Stand-in for the host client's image receiver: keeps what it was asked to show (location, URL,
 * user or chat) and its place, and draws the thumb or placeholder it was given. It fetches
 * nothing, so the asked image never arrives (hasNotThumb stays false, currentAlpha 0); the thumb
 * is clipped to the round radius.
 */
public class ImageReceiver {

    private float alpha = 1f;
    private boolean allowLoadingOnAttachedOnly;
    private boolean attached;
    private int crossfadeDuration;
    private float crossfadeByScale;
    private boolean crossfadeWithOldImage;
    private Drawable currentThumb;
    private float imageX, imageY, imageW, imageH;
    private ImageLocation imageLocation;
    private String imagePath;
    private Object parentObject;
    private View parentView;
    private final Path path = new Path();
    private int roundRadius;
    private ImageLocation thumbLocation;
    private TLObject userOrChat;

    public void draw(Canvas canvas) {
        if (currentThumb != null) {
            canvas.save();
            path.rewind();
            path.addRoundRect(new RectF(imageX, imageY, imageX + imageW, imageY + imageH), roundRadius, roundRadius, Path.Direction.CW);
            canvas.clipPath(path);
            currentThumb.setBounds((int) imageX, (int) imageY, (int) (imageX + imageW), (int) (imageY + imageH));
            currentThumb.setAlpha((int) (alpha * 255));
            currentThumb.draw(canvas);
            canvas.restore();
        }
    }

    public float getCurrentAlpha() {
        return 0f;
    }

    public float getImageHeight() {
        return imageH;
    }

    public ImageLocation getImageLocation() {
        return imageLocation;
    }

    public String getImagePath() {
        return imagePath;
    }

    public float getImageWidth() {
        return imageW;
    }

    public float getImageX() {
        return imageX;
    }

    public float getImageY() {
        return imageY;
    }

    public Object getParentObject() {
        return parentObject;
    }

    public int getRoundRadius() {
        return roundRadius;
    }

    public Drawable getThumb() {
        return currentThumb;
    }

    public TLObject getUserOrChat() {
        return userOrChat;
    }

    public boolean hasNotThumb() {
        return false;
    }

    public boolean isAttached() {
        return attached;
    }

    public boolean isCrossfadingWithOldImage() {
        return false;
    }

    public boolean onAttachedToWindow() {
        attached = true;
        return true;
    }

    public void onDetachedFromWindow() {
        attached = false;
    }

    public void setAllowLoadingOnAttachedOnly(boolean value) {
        allowLoadingOnAttachedOnly = value;
    }

    public void setAlpha(float value) {
        alpha = value;
    }

    public void setCrossfadeByScale(float value) {
        crossfadeByScale = value;
    }

    public void setCrossfadeDuration(int duration) {
        crossfadeDuration = duration;
    }

    public void setCrossfadeWithOldImage(boolean value) {
        crossfadeWithOldImage = value;
    }

    public void setForUserOrChat(TLObject object, Drawable avatarDrawable) {
        setForUserOrChat(object, avatarDrawable, null, false, 0, false);
    }

    public void setForUserOrChat(TLObject object, Drawable avatarDrawable, Object parent, boolean animationEnabled, int vectorType, boolean forceThumb) {
        userOrChat = object;
        currentThumb = avatarDrawable;
        parentObject = parent;
        invalidate();
    }

    public void setImage(ImageLocation location, String filter, ImageLocation thumb, String thumbFilter, Drawable thumbDrawable, Object parent, int cacheType) {
        imageLocation = location;
        imagePath = null;
        thumbLocation = thumb;
        currentThumb = thumbDrawable;
        parentObject = parent;
        invalidate();
    }

    public void setImage(String path, String filter, Drawable thumbDrawable, String ext, long size) {
        setImage(null, filter, null, null, thumbDrawable, null, 0);
        imagePath = path;
    }

    public void setImageCoords(float x, float y, float width, float height) {
        imageX = x;
        imageY = y;
        imageW = width;
        imageH = height;
    }

    public void setParentView(View view) {
        parentView = view;
    }

    public void setRoundRadius(int radius) {
        roundRadius = radius;
    }

    private void invalidate() {
        if (parentView != null) {
            parentView.invalidate();
        }
    }

    /** Shows thumb for the image at location. */
    public void setImage(ImageLocation location, String filter, Drawable thumb, String ext, Object parent, int cacheType) {
        setImage(location, filter, null, null, thumb, parent, cacheType);
    }

    /** Nothing is loaded here, so no quality thumb is wanted or made. */
    public void setNeedsQualityThumb(boolean value) {
    }

    public void setShouldGenerateQualityThumb(boolean value) {
    }

    private Drawable bitmapImage;

    /** Shows drawable as the image itself. */
    public void setImageBitmap(Drawable drawable) {
        setImage(null, null, null, null, drawable, null, 0);
        bitmapImage = drawable;
    }

    /** Whether an image (not only a thumb) is shown. */
    public boolean hasBitmapImage() {
        return bitmapImage != null && bitmapImage == currentThumb;
    }

    private int currentAccount;

    public void setCurrentAccount(int account) {
        currentAccount = account;
    }
}
