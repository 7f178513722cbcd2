package org.torrezo.Transcribe;

import java.io.InputStream;

import org.telegram.messenger.MessageObject;

public class Transcriber {

    /**
     * This is the only public way to start a transcription. The background, update and
     * per-provider steps are private and callable only from this class.
     */
    public static native void processTranscription(int account, MessageObject messageObject);

    private static native void processTranscriptionInBackground(int account, MessageObject messageObject);

    private static native void updateMessageWithTranscription(MessageObject messageObject, String transcript);

    private static native String transcribeWithAssemblyAI(String audioPath);

    private static native String transcribeWithGemini(String audioPath);

    public static native String getApiKey();

    private static native String readStream(InputStream in);

    public static native boolean useGeminiProvider();
}
