package org.telegram.messenger;

import org.telegram.tgnet.TLRPC;

/**
 * Stand-in for the host client's web file: a file on the web, fetched through the host's
 * web-file proxy.
 */
public class WebFile {

    public String mime_type;
    public String url;

    /** The host's web-file proxy address of a map image around the point. */
    public static WebFile createWithGeoPoint(TLRPC.GeoPoint point, int w, int h, int zoom, int scale) {
        WebFile file = new WebFile();
        file.mime_type = "image/png";
        file.url = String.format(java.util.Locale.US, "geo:%.6f,%.6f?w=%d&h=%d&z=%d&s=%d", point.lat, point._long, w, h, zoom, scale);
        return file;
    }

    public static WebFile createWithWebDocument(TLRPC.WebDocument document) {
        WebFile file = new WebFile();
        file.url = document.url;
        file.mime_type = document.mime_type;
        return file;
    }
}
