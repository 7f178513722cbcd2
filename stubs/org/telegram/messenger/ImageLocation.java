package org.telegram.messenger;

import org.telegram.tgnet.TLRPC;

/**
 * Stand-in for the host client's image location: where an image is loaded from.
 */
public class ImageLocation {

    public TLRPC.Photo photo;
    public TLRPC.PhotoSize photoSize;
    public WebFile webFile;

    /** A size of a photo, or null without one. */
    public static ImageLocation getForPhoto(TLRPC.PhotoSize photoSize, TLRPC.Photo photo) {
        if (photoSize == null || photo == null) return null;
        ImageLocation location = new ImageLocation();
        location.photo = photo;
        location.photoSize = photoSize;
        return location;
    }

    public static ImageLocation getForWebFile(WebFile webFile) {
        if (webFile == null) return null;
        ImageLocation location = new ImageLocation();
        location.webFile = webFile;
        return location;
    }
}
