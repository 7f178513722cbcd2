/*
 * Keeps transcribed texts keyed by message id in one JSON object, mirrored to a JSON file in the
 * app's cache folder. The single instance is built on first use and loads the file once. Each set
 * or clear then rewrites the whole file. get, set and clear are synchronized, so threads use the
 * object one at a time. A failed read starts empty, and a failed write only loses the copy on
 * disk.
 */
package com.beldeVan.Transcriber;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

import org.json.JSONObject;
import org.telegram.messenger.ApplicationLoader;

public class Cache {

    /**
     * Created by the first getInstance call and never replaced afterwards.
     */
    private static Cache instance;
    private String path;
    private JSONObject json;

    private Cache(String cacheDir) {
        this.path = cacheDir + "/transcription_cache.json";
        load();
    }

    /** The one cache, in the app's cache folder. */
    public static synchronized Cache getInstance() {
        if (instance == null) {
            instance = new Cache(ApplicationLoader.applicationContext.getCacheDir().getPath());
        }
        return instance;
    }

    /** Reads the file; a missing or unreadable one gives an empty cache. */
    private void load() {
        json = new JSONObject();
        File file = new File(path);
        if (!file.exists()) {
            return;
        }
        try (InputStream in = new FileInputStream(file)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            // read returns -1 at end of file, which ends the loop.
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            json = new JSONObject(out.toString("UTF-8"));
        } catch (Exception e) {
            // stays empty
        }
    }

    public synchronized String get(String mid) {
        // A missing id gives null, which callers take to mean the text is not cached.
        return json.optString(mid, null);
    }

    public synchronized void set(String mid, String text) {
        try {
            // If put throws, the file is left as it was.
            json.put(mid, text);
        } catch (Exception e) {
            return;
        }
        save();
    }

    private void save() {
        try (OutputStream out = new FileOutputStream(path)) {
            out.write(json.toString().getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            // the texts stay in memory
        }
    }

    public synchronized void clear() {
        json = new JSONObject();
        save();
    }
}
