/*
 * Provides voice-message transcription: settings held as strings in one preference file, a
 * settings dialog, and the request path. processTranscription is the entry point. When enabled, it
 * either posts a cached text at once or marks the message as transcribing and starts a thread.
 * That thread checks the voice file, sends it to Gemini or a HuggingFace model according to the
 * stored mode, caches any text and posts the result. Both branches reach the message through
 * UpdateRunnable on the main thread, and read or request errors become a null text, not an
 * exception.
 */
package com.beldeVan.Transcriber;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.ByteArrayOutputStream;
import java.io.File;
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
import org.telegram.messenger.UserConfig;
import org.telegram.ui.ActionBar.AlertDialog;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.Cells.RadioCell;
import org.telegram.ui.Cells.TextCheckCell;

public class Transcriber {

    /** The settings file; every setting is stored as a string. */
    static final String PREFS = "transcriber";

    public static String getString(String key) {
        // Missing keys read as an empty string, so an unset mode falls to Gemini and an unset flag
        // means disabled.
        return ApplicationLoader.applicationContext.getSharedPreferences(PREFS, 0).getString(key, "");
    }

    public static boolean isEnabled() {
        return "true".equals(getString("enabled"));
    }

    public static String getGeminiKey() {
        return getString("gemini_key");
    }

    public static String getHFToken() {
        return getString("hf_token");
    }

    public static String getModel() {
        String model = getString("model");
        // An empty stored model, including an unset one, uses the default model id.
        return model.isEmpty() ? "openai/whisper-large-v3" : model;
    }

    /** The settings dialog: enable, mode with its key, clear cache, get-key link and save. */
    public static void showDialog(Activity activity, Theme.ResourcesProvider resourcesProvider) {
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setPadding(40, 20, 40, 20);
        TextCheckCell enabled = new TextCheckCell(activity);
        enabled.setText("Transcribe voice messages");
        enabled.setChecked(isEnabled());
        enabled.setOnClickListener(new CheckClickListener());
        layout.addView(enabled);
        RadioCell gemini = new RadioCell(activity);
        gemini.setText("Gemini");
        layout.addView(gemini);
        RadioCell hf = new RadioCell(activity);
        hf.setText("HuggingFace");
        layout.addView(hf);
        EditText key = new EditText(activity);
        key.setSingleLine(true);
        layout.addView(key);
        TextView info = new TextView(activity);
        info.setTextColor(Color.GRAY);
        layout.addView(info);
        ModeClickListener mode = new ModeClickListener(activity, gemini, hf, key, info);
        gemini.setOnClickListener(mode);
        hf.setOnClickListener(mode);
        // Calling the listener directly selects the saved mode and fills the key and note before
        // the dialog shows.
        mode.onClick("hf".equals(getString("mode")) ? hf : gemini);
        TextView clear = new TextView(activity);
        clear.setText("Clear transcription cache");
        clear.setPadding(0, 30, 0, 30);
        clear.setOnClickListener(new ClearClickListener(activity, UserConfig.selectedAccount));
        layout.addView(clear);

        AlertDialog dialog = new AlertDialog(activity);
        dialog.setTitle("Voice transcription");
        dialog.setView(layout);
        // Only Save stores anything; changes to the check cell, mode or key otherwise live only in
        // the views.
        dialog.setPositiveButton("Save", new SaveRunnable(key, enabled, gemini));
        dialog.setNeutralButton("Get key", new LinkClickListener());
        dialog.setNegativeButton("Cancel", null);
        dialog.show();
    }

    /** Shows a cached text at once; otherwise transcribes off the UI thread. Off when disabled. */
    public static void processTranscription(int account, MessageObject voiceMessage) {
        if (!isEnabled()) {
            return;
        }
        // Keyed by the message id alone as a string, so every account shares the same entries.
        String cached = Cache.getInstance().get(String.valueOf(voiceMessage.getId()));
        if (cached != null) {
            updateMessageWithTranscription(voiceMessage, cached);
            return;
        }
        // Set before the thread starts so the message shows progress; UpdateRunnable clears it in
        // every outcome.
        voiceMessage.transcribing = true;
        new Thread(new TranscriptionTask(account, voiceMessage)).start();
    }

    /**
     * Package-private counterpart of processTranscription (for TranscriptionTask), taking the
     * same account and message pair.
     */
    static void processTranscriptionInBackground(int account, MessageObject message) {
        String audioPath = extractAudio(message.voicePath);
        // A failure gives null, which is not cached, so a later request for the same message tries
        // again; the message is still updated so its animation stops.
        String text = audioPath == null ? null : "hf".equals(getString("mode")) ? transcribeWithHF(audioPath) : transcribeWithGemini(audioPath);
        if (text != null) {
            Cache.getInstance().set(String.valueOf(message.getId()), text);
        }
        updateMessageWithTranscription(message, text);
    }

    /** The voice file to send, or null when the message has no readable audio. */
    private static String extractAudio(String path) {
        File file = path == null ? null : new File(path);
        // A null path, a directory, a missing file or an empty file gives null, which skips both
        // services.
        return file != null && file.isFile() && file.length() > 0 ? file.getAbsolutePath() : null;
    }

    private static String transcribeWithGemini(String audioPath) {
        try {
            // the service's address; the system property points it elsewhere (a stand-in)
            String base = System.getProperty("transcriber.gemini.url", "https://generativelanguage.googleapis.com");
            // The whole file is read into memory and sent base64-encoded inside the JSON body,
            // always labelled as ogg audio.
            JSONObject audio = new JSONObject().put("mime_type", "audio/ogg").put("data", Base64.encodeToString(readFile(audioPath), Base64.NO_WRAP));
            JSONArray parts = new JSONArray().put(new JSONObject().put("text", "Transcribe this voice message. Answer with its text only.")).put(new JSONObject().put("inline_data", audio));
            byte[] body = new JSONObject().put("contents", new JSONArray().put(new JSONObject().put("parts", parts))).toString().getBytes(StandardCharsets.UTF_8);
            // The key travels in a request header, not the URL.
            JSONObject answer = new JSONObject(post(base + "/v1beta/models/gemini-2.0-flash:generateContent", "application/json", body, "x-goog-api-key", getGeminiKey()));
            // Only the first part of the first candidate is used; any missing field throws and the
            // method returns null.
            return answer.getJSONArray("candidates").getJSONObject(0).getJSONObject("content").getJSONArray("parts").getJSONObject(0).getString("text").trim();
        } catch (Exception e) {
            return null;
        }
    }

    private static String transcribeWithHF(String audioPath) {
        try {
            String base = System.getProperty("transcriber.hf.url", "https://api-inference.huggingface.co");
            // Raw audio bytes form the body, the token goes in a bearer Authorization header and
            // the stored model id becomes part of the path.
            String answer = post(base + "/models/" + getModel(), "audio/ogg", readFile(audioPath), "Authorization", "Bearer " + getHFToken());
            // A reply without a text field throws and returns null.
            return new JSONObject(answer).getString("text").trim();
        } catch (Exception e) {
            return null;
        }
    }

    /** Posts body with one header and returns the answer; an error status throws. */
    private static String post(String url, String contentType, byte[] body, String header, String value) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        // Timeouts are 15 s to connect and 60 s per read; either one expiring throws and ends in a
        // null text.
        connection.setConnectTimeout(15000);
        connection.setReadTimeout(60000);
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", contentType);
        connection.setRequestProperty(header, value);
        try (OutputStream out = connection.getOutputStream()) {
            out.write(body);
        }
        // getInputStream throws for error statuses, and the callers' catch turns that into null.
        try (InputStream in = connection.getInputStream()) {
            return readStream(in);
        } finally {
            // Runs on success and failure alike once the response has been requested.
            connection.disconnect();
        }
    }

    private static byte[] readFile(String path) throws IOException {
        try (InputStream in = new FileInputStream(path)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            // read returns -1 at end of file, ending the loop.
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        }
    }

    private static String readStream(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        // The reply is decoded as UTF-8 before the callers parse it as JSON.
        return out.toString("UTF-8");
    }

    private static void updateMessageWithTranscription(MessageObject message, String text) {
        // Posting moves the message field changes onto the main thread, whichever thread calls
        // this.
        new Handler(Looper.getMainLooper()).post(new UpdateRunnable(message, text));
    }
}
