package org.telegram.ui.Components;

import android.content.Context;
import android.util.AttributeSet;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.drawable.Drawable;
import android.view.View;

import org.telegram.messenger.ImageLocation;
import org.telegram.messenger.ImageReceiver;
import android.graphics.BitmapFactory;
import android.widget.ImageView;
import java.io.InputStream;
import java.net.URL;
import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.Utilities;

/**
 * Stand-in for the host client's image view: a rounded drawable, and the location of the image
 * to load. The host's web-file proxy is not here, so a location shows its placeholder.
 */
public class BackupImageView extends View {

    private Drawable drawable;
    private final ImageReceiver imageReceiver = new ImageReceiver();
    private ImageLocation imageLocation;
    private final Path clip = new Path();
    private int roundRadius;

    public BackupImageView(Context context) {
        super(context);
    }

    public BackupImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Drops the image shown. */
    public void clearImage() {
        imageLocation = null;
        setImageDrawable(null);
    }

    public ImageLocation getImageLocation() {
        return imageLocation;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (drawable == null) return;
        canvas.save();
        clip.rewind();
        clip.addRoundRect(0, 0, getWidth(), getHeight(), roundRadius, roundRadius, Path.Direction.CW);
        canvas.clipPath(clip);
        drawable.setBounds(0, 0, getWidth(), getHeight());
        drawable.draw(canvas);
        canvas.restore();
    }

    public void setImage(ImageLocation location, String filter, Drawable thumb, long size, Object parent) {
        imageLocation = location;
        setImageDrawable(thumb);
    }

    public void setImage(ImageLocation location, String filter, Drawable thumb, Object parent) {
        setImage(location, filter, thumb, 0, parent);
    }

    public ImageReceiver getImageReceiver() {
        return imageReceiver;
    }

    /** Shows thumb (when given) for the image at location. */
    public void setImage(ImageLocation location, String filter, ImageLocation thumbLocation, String thumbFilter, Drawable thumb, ImageLocation thumbLocation2, String thumbFilter2, int cacheType, Object parent) {
        imageLocation = location;
        if (thumb != null) setImageDrawable(thumb);
    }

    public void setImage(ImageLocation location, String filter, ImageLocation thumbLocation, String thumbFilter, String ext, long size, int cacheType, Object parent) {
        imageLocation = location;
    }

    public void setImageDrawable(Drawable drawable) {
        this.drawable = drawable;
        invalidate();
    }

    public void setRoundRadius(int radius) {
        roundRadius = radius;
        invalidate();
    }

    public void setImage(String url, String filter, Drawable thumb) {
        setImageDrawable(thumb);
        if (url == null) return;
        Utilities.globalQueue.postRunnable(() -> {
            try (InputStream input = new URL(url).openStream()) {
                android.graphics.Bitmap bitmap = BitmapFactory.decodeStream(input);
                if (bitmap != null) AndroidUtilities.runOnUIThread(() -> setImageDrawable(new android.graphics.drawable.BitmapDrawable(getResources(), bitmap)));
            } catch (Exception ignored) {
                // the placeholder stays
            }
        });
    }

    /** The image's size inside the view. */
    public void setSize(int w, int h) {
        setMinimumWidth(w);
        setMinimumHeight(h);
    }

    /** Set when the view shows an animated emoji instead of its own image. */
    public AnimatedEmojiDrawable animatedEmojiDrawable;
    public boolean blurAllowed;
    public final ImageReceiver blurImageReceiver = new ImageReceiver();
    public DrawCallback drawCallback;

    public BackupImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /** Told after each draw of the image. */
    public interface DrawCallback {
        void onDraw();
    }

    /** The user's or chat's photo as the image receiver finds it; the avatar drawable shows meanwhile. */
    public void setForUserOrChat(org.telegram.tgnet.TLObject object, Drawable avatarDrawable) {
        imageReceiver.setForUserOrChat(object, avatarDrawable);
        setImageDrawable(avatarDrawable);
    }
}
