package org.torrezo.Transcribe;

import org.json.JSONObject;

public class Cache {

    private static Cache instance;
    private JSONObject json;
    private String path;

    /**
     * json is set to an empty object before load() runs, so load() never sees a null field.
     */
    private Cache(String path) {
        this.path = path;
        this.json = new JSONObject();
        this.load();
    }

    public static native Cache getInstance();

    private native void load();

    private native void save();

    public native void clear();

    public native String get(String key);

    public native void set(String key, String value);
}
