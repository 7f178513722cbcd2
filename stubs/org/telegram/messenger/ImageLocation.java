package org.telegram.messenger;

import org.telegram.tgnet.TLObject;
import org.telegram.tgnet.TLRPC;

/**
 * Stand-in for the host client's image location: where an image is loaded from.
 */
public class ImageLocation {

    public TLRPC.Document document;
    public TLObject parent;
    public TLRPC.Photo photo;
    public TLRPC.PhotoSize photoSize;
    public WebFile webFile;

    /** A thumbnail size of a document, or null without one. */
    public static ImageLocation getForDocument(TLRPC.PhotoSize photoSize, TLRPC.Document document) {
        if (photoSize == null || document == null) return null;
        ImageLocation location = new ImageLocation();
        location.document = document;
        location.photoSize = photoSize;
        return location;
    }

    /** A size of the photo or document it belongs to, or null without one. */
    public static ImageLocation getForObject(TLRPC.PhotoSize photoSize, TLObject object) {
        if (object instanceof TLRPC.Photo) return getForPhoto(photoSize, (TLRPC.Photo) object);
        if (object instanceof TLRPC.Document) return getForDocument(photoSize, (TLRPC.Document) object);
        return null;
    }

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

    /** A user's profile photo (0 big, 1 small); users here carry no photo, so there is none. */
    public static ImageLocation getForUser(TLRPC.User user, int type) {
        return null;
    }
}
