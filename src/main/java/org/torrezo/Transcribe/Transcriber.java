/*
 * Turns a voice message's audio file into text through one of two web services and hands it to the
 * message on the UI thread. A cache hit by message id is posted straight away. A miss marks the
 * message as transcribing and starts a worker thread, which picks the service from a saved setting
 * and caches any non-null result. The worker then posts the outcome, null included, so the flag is
 * cleared either way. Both services go through request for HTTP and turn any exception into null.
 */
package org.torrezo.Transcribe;

import android.os.Handler;
import android.os.Looper;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.json.JSONArray;
import org.json.JSONObject;
import org.telegram.messenger.ApplicationLoader;
import org.telegram.messenger.MessageObject;
import org.torrezo.Extended;

public class Transcriber {

    /**
     * This is the only public way to start a transcription. The update and per-provider steps are
     * private; the background step is package-private for BackgroundTranscribeRunnable.
     */
    public static void processTranscription(int account, MessageObject messageObject) {
        // The message id as a string is the cache key; the store in the background step must use
        // the same form.
        String cached = Cache.getInstance().get(String.valueOf(messageObject.getId()));
        if (cached != null) {
            updateMessageWithTranscription(messageObject, cached);
            return;
        }
        // Set before the thread starts, so the flag is on before any posted result can clear it.
        messageObject.transcribing = true;
        new Thread(new BackgroundTranscribeRunnable(account, messageObject)).start();
    }

    /** Package-private for BackgroundTranscribeRunnable, which runs it off the UI thread. */
    static void processTranscriptionInBackground(int account, MessageObject messageObject) {
        // With the setting off or never saved, the false default selects AssemblyAI.
        String transcript = useGeminiProvider() ? transcribeWithGemini(messageObject.voicePath) : transcribeWithAssemblyAI(messageObject.voicePath);
        if (transcript != null) {
            Cache.getInstance().set(String.valueOf(messageObject.getId()), transcript);
        }
        // Posted even when transcript is null, since the update is what resets the transcribing
        // flag.
        updateMessageWithTranscription(messageObject, transcript);
    }

    private static void updateMessageWithTranscription(MessageObject messageObject, String transcript) {
        // The runnable applies the result on the main looper, after this method has returned.
        new Handler(Looper.getMainLooper()).post(new UpdateRunnable(messageObject, transcript));
    }

    /** Uploads the file, starts a transcript of it and polls until it is done; null on failure. */
    private static String transcribeWithAssemblyAI(String audioPath) {
        try {
            // the service's address; the system property points it elsewhere (a stand-in)
            String base = System.getProperty("transcriber.assemblyai.url", "https://api.assemblyai.com");
            String key = getApiKey();
            // The upload sends the raw file bytes and answers with a URL for them, which the next
            // request names as the audio to transcribe.
            JSONObject upload = new JSONObject(request(base + "/v2/upload", "application/octet-stream", readFile(audioPath), key));
            byte[] job = new JSONObject().put("audio_url", upload.getString("upload_url")).toString().getBytes(StandardCharsets.UTF_8);
            String id = new JSONObject(request(base + "/v2/transcript", "application/json", job, key)).getString("id");
            // Polls once a second: completed returns the text, error returns null, and any other
            // status waits and asks again, so two unfinished answers before completion cost about
            // two seconds.
            while (true) {
                JSONObject result = new JSONObject(request(base + "/v2/transcript/" + id, null, null, key));
                if ("completed".equals(result.getString("status"))) {
                    return result.getString("text");
                } else if ("error".equals(result.getString("status"))) {
                    return null;
                }
                Thread.sleep(1000);
            }
        } catch (Exception e) {
            // Any exception here becomes null, such as an HTTP error status thrown by request, a
            // missing JSON field or an interrupted sleep.
            return null;
        }
    }

    /** Sends the file inline with a request for its text; null on failure. */
    private static String transcribeWithGemini(String audioPath) {
        try {
            String base = System.getProperty("transcriber.gemini.url", "https://generativelanguage.googleapis.com");
            // NO_WRAP keeps the Base64 text on one line inside the JSON string; the audio is
            // always labeled as Ogg.
            JSONObject audio = new JSONObject().put("mime_type", "audio/ogg").put("data", Base64.encodeToString(readFile(audioPath), Base64.NO_WRAP));
            JSONArray parts = new JSONArray().put(new JSONObject().put("text", "Transcribe this voice message. Answer with its text only.")).put(new JSONObject().put("inline_data", audio));
            byte[] body = new JSONObject().put("contents", new JSONArray().put(new JSONObject().put("parts", parts))).toString().getBytes(StandardCharsets.UTF_8);
            JSONObject answer = new JSONObject(request(base + "/v1beta/models/gemini-2.0-flash:generateContent", "application/json", body, null));
            // Reads the first part of the first candidate; if the answer lacks any of these
            // fields, the JSON exception becomes null below.
            return answer.getJSONArray("candidates").getJSONObject(0).getJSONObject("content").getJSONArray("parts").getJSONObject(0).getString("text").trim();
        } catch (Exception e) {
            return null;
        }
    }

    /** Posts body (a GET without one) and returns the answer; an error status throws. */
    private static String request(String url, String contentType, byte[] body, String authorization) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        // 15 s to connect and 60 s per read; a timeout throws, and the caller returns null.
        connection.setConnectTimeout(15000);
        connection.setReadTimeout(60000);
        if (authorization != null) {
            connection.setRequestProperty("Authorization", authorization);
        }
        // Without a body no output stream is opened, so the connection stays a GET.
        if (body != null) {
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", contentType);
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body);
            }
        }
        // getInputStream throws for HTTP error statuses, so an error reaches the caller as an
        // exception; the connection is closed either way.
        try (InputStream in = connection.getInputStream()) {
            return readStream(in);
        } finally {
            connection.disconnect();
        }
    }

    private static byte[] readFile(String path) throws IOException {
        try (InputStream in = new FileInputStream(path)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        }
    }

    public static String getApiKey() {
        // Mode 0 is private mode; the stored value is sent unchanged as the Authorization header.
        return ApplicationLoader.applicationContext.getSharedPreferences(Extended.PREFS, 0).getString("assembly_api_key", "");
    }

    private static String readStream(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toString("UTF-8");
    }

    public static boolean useGeminiProvider() {
        return ApplicationLoader.applicationContext.getSharedPreferences(Extended.PREFS, 0).getBoolean("use_gemini", false);
    }
}
