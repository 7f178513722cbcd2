package org.telegram.messenger;

import java.util.HashMap;

/**
 * Stand-in for the host client's image loader: the web files registered for test URLs, which the
 * host serves from its proxy instead of fetching the URL.
 */
public class ImageLoader {

    private static final ImageLoader instance = new ImageLoader();

    private final HashMap<String, WebFile> testWebFiles = new HashMap<>();

    public static ImageLoader getInstance() {
        return instance;
    }

    public void addTestWebFile(String url, WebFile webFile) {
        if (url != null && webFile != null) {
            testWebFiles.put(url, webFile);
        }
    }

    public WebFile getTestWebFile(String url) {
        return testWebFiles.get(url);
    }
}
