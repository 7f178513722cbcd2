package org.telegram.ui.Components;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.URL;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.Utilities;

/**
 * Stand-in for the host client's image view: shows the placeholder, then the image loaded from
 * its URL in the background.
 */
public class BackupImageView extends ImageView {

    public BackupImageView(Context context) {
        super(context);
    }

    public void setImage(String url, String filter, Drawable thumb) {
        setImageDrawable(thumb);
        if (url == null) return;
        Utilities.globalQueue.postRunnable(() -> {
            try (InputStream input = new URL(url).openStream()) {
                android.graphics.Bitmap bitmap = BitmapFactory.decodeStream(input);
                if (bitmap != null) AndroidUtilities.runOnUIThread(() -> setImageBitmap(bitmap));
            } catch (Exception ignored) {
                // the placeholder stays
            }
        });
    }

    public void setRoundRadius(int radius) {
        setClipToOutline(true);
    }
}
