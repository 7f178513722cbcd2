package org.telegram.messenger;

/**
 * Stand-in for the host client's image location: where an image is loaded from.
 */
public class ImageLocation {

    public WebFile webFile;

    public static ImageLocation getForWebFile(WebFile webFile) {
        if (webFile == null) return null;
        ImageLocation location = new ImageLocation();
        location.webFile = webFile;
        return location;
    }
}
