package org.telegram.messenger;

import org.telegram.tgnet.TLRPC;

/**
 * Stand-in for the host client's web file: a file on the web, fetched through the host's
 * web-file proxy.
 */
public class WebFile {

    public String mime_type;
    public String url;

    public static WebFile createWithWebDocument(TLRPC.WebDocument document) {
        WebFile file = new WebFile();
        file.url = document.url;
        file.mime_type = document.mime_type;
        return file;
    }
}
