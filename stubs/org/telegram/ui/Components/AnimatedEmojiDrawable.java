package org.telegram.ui.Components;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.view.View;

/**
 * Stand-in for the host client's animated custom-emoji drawables: the swappable one shows the
 * drawable it was given; a custom emoji given by document id is kept as that id, as its
 * sticker file is not served here.
 */
public class AnimatedEmojiDrawable {

    public static class SwapAnimatedEmojiDrawable extends Drawable {

        private boolean attached;
        private Integer color;
        private Drawable drawable;
        private long documentId;
        private final View parentView;

        public SwapAnimatedEmojiDrawable(View parentView, int size) {
            this.parentView = parentView;
            setBounds(0, 0, size, size);
        }

        public void attach() {
            attached = true;
        }

        public void detach() {
            attached = false;
        }

        @Override
        public void draw(Canvas canvas) {
            if (drawable != null) {
                drawable.setBounds(getBounds());
                drawable.draw(canvas);
            }
        }

        public Drawable getDrawable() {
            return drawable;
        }

        public Integer getColor() {
            return color;
        }

        public long getDocumentId() {
            return documentId;
        }

        @Override
        public int getOpacity() {
            return PixelFormat.TRANSPARENT;
        }

        public boolean isAttached() {
            return attached;
        }

        public void set(Drawable drawable, boolean animated) {
            this.drawable = drawable;
            documentId = 0;
            parentView.invalidate();
        }

        public void set(long documentId, boolean animated) {
            this.documentId = documentId;
            drawable = null;
            parentView.invalidate();
        }

        @Override
        public void setAlpha(int alpha) {
        }

        public void setColor(Integer color) {
            this.color = color;
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
        }
    }

    private final org.telegram.messenger.ImageReceiver imageReceiver = new org.telegram.messenger.ImageReceiver();

    /** Where the emoji's image is drawn. */
    public org.telegram.messenger.ImageReceiver getImageReceiver() {
        return imageReceiver;
    }

    /** A custom emoji that draws itself in the views it was added to. */
    private final java.util.ArrayList<View> views = new java.util.ArrayList<>();

    public void removeView(View view) {
        views.remove(view);
    }

    /** Wraps another drawable at a given size. */
    public static class WrapSizeDrawable extends Drawable {
        private final Drawable drawable;

        public WrapSizeDrawable(Drawable drawable) {
            this.drawable = drawable;
        }

        @Override
        public void draw(Canvas canvas) {
            if (drawable != null) drawable.draw(canvas);
        }

        public Drawable getDrawable() {
            return drawable;
        }

        @Override
        public int getOpacity() {
            return PixelFormat.TRANSPARENT;
        }

        @Override
        public void setAlpha(int alpha) {
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
        }
    }
}
