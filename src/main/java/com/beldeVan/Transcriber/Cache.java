package com.beldeVan.Transcriber;

import org.json.JSONObject;

public class Cache {

    private static Cache instance;
    private String path;
    private JSONObject json;

    /**
     * Private, so instances come only from getInstance; load runs here so the JSON is ready before
     * get or set.
     */
    private Cache(String cacheDir) {
        // A cacheDir ending in a slash gives a double slash in the file path.
        this.path = cacheDir + "/transcription_cache.json";
        load();
    }

    public static native Cache getInstance();

    private native void load();

    public native String get(String mid);

    public native void set(String mid, String text);

    private native void save();

    public native void clear();
}
