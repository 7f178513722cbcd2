package com.beldeVan.Transcriber;

import android.app.Activity;

import java.io.InputStream;

import org.telegram.messenger.MessageObject;
import org.telegram.ui.ActionBar.Theme;

/**
 * All members are static, so settings and transcription state are shared by every caller.
 */
public class Transcriber {

    public static native String getString(String key);

    public static native boolean isEnabled();

    public static native String getGeminiKey();

    public static native String getHFToken();

    public static native String getModel();

    public static native void showDialog(Activity activity, Theme.ResourcesProvider resourcesProvider);

    public static native void processTranscription(int account, MessageObject voiceMessage);

    /**
     * Private counterpart of processTranscription, taking the same account and message pair.
     */
    private static native void processTranscriptionInBackground(int account, MessageObject message);
    private static native String extractAudio(String path);

    /**
     * The Gemini and HF backends share one signature: audio path in, text out.
     */
    private static native String transcribeWithGemini(String audioPath);

    private static native String transcribeWithHF(String audioPath);

    private static native String readStream(InputStream in);

    private static native void updateMessageWithTranscription(MessageObject message, String text);
}
