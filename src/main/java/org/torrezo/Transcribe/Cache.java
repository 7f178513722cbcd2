/*
 * Keeps transcripts in one JSON object that is held in memory and mirrored to a file. The
 * constructor fills the object from the file once, and each change rewrites the whole file. Every
 * public method is synchronized on the single instance, so the background writer and UI readers
 * share one consistent object.
 */
package org.torrezo.Transcribe;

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

    private static Cache instance;
    private JSONObject json;
    private String path;

    private Cache(String path) {
        this.path = path;
        this.json = new JSONObject();
        // Loading here means reads never touch the disk; a missing or broken file leaves the empty
        // object set above.
        this.load();
    }

    /** The one cache, a JSON file of texts by message id in the app's cache folder. */
    public static synchronized Cache getInstance() {
        if (instance == null) {
            instance = new Cache(new File(ApplicationLoader.applicationContext.getCacheDir(), "transcriptions.json").getPath());
        }
        return instance;
    }

    private void load() {
        File file = new File(path);
        if (!file.exists()) {
            return;
        }
        try (InputStream in = new FileInputStream(file)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            // Copies in 8 KB chunks until read returns no more bytes, then parses the collected
            // text as UTF-8.
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            json = new JSONObject(out.toString("UTF-8"));
        } catch (Exception e) {
            // an unreadable file leaves the cache empty
        }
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

    public synchronized String get(String key) {
        // The null fallback is how callers learn there is no transcript yet.
        return json.optString(key, null);
    }

    public synchronized void set(String key, String value) {
        try {
            json.put(key, value);
        } catch (Exception e) {
            // A failed put skips the save, so the file never gets an entry the object lacks.
            return;
        }
        save();
    }
}
