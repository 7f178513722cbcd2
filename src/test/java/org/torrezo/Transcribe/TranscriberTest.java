package org.torrezo.Transcribe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Random;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.telegram.messenger.ApplicationLoader;
import org.telegram.messenger.MessageObject;
import org.torrezo.Extended;

import speech.SpeechServer;

@RunWith(RobolectricTestRunner.class)
public class TranscriberTest {

    private SpeechServer server;

    @Before
    public void start() throws Exception {
        server = new SpeechServer();
        System.setProperty("transcriber.assemblyai.url", server.url());
        System.setProperty("transcriber.gemini.url", server.url());
    }

    @After
    public void stop() {
        server.stop();
    }

    /** A voice file of random bytes. */
    public static String voice(String name, byte[] bytes) throws Exception {
        new Random(bytes.length).nextBytes(bytes);
        File file = new File(ApplicationLoader.applicationContext.getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(bytes);
        }
        return file.getPath();
    }

    public static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            Shadows.shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void theProviderSettingPicksTheServiceAndTheTextIsCached() throws Exception {
        byte[] audio = new byte[6000];
        String path = voice("a.ogg", audio);
        MessageObject first = new MessageObject(101, path);
        Transcriber.processTranscription(0, first);
        await(() -> !first.transcribing);
        assertEquals(SpeechServer.text("assemblyai", audio), first.transcription);

        ApplicationLoader.applicationContext.getSharedPreferences(Extended.PREFS, 0).edit().putBoolean("use_gemini", true).commit();
        MessageObject second = new MessageObject(102, path);
        Transcriber.processTranscription(0, second);
        await(() -> !second.transcribing);
        assertEquals(SpeechServer.text("gemini", audio), second.transcription);

        int served = server.requests.size();
        MessageObject again = new MessageObject(101, path);
        Transcriber.processTranscription(0, again);
        await(() -> again.transcription != null);
        assertEquals(first.transcription, again.transcription);
        assertEquals(served, server.requests.size());
    }

    @Test
    public void aRefusedVoiceLeavesNoTextAndStopsTheAnimation() throws Exception {
        MessageObject message = new MessageObject(103, voice("empty.ogg", new byte[0]));
        Transcriber.processTranscription(0, message);
        await(() -> !message.transcribing);
        assertFalse(message.transcribing);
        assertNull(message.transcription);
        assertNull(Cache.getInstance().get("103"));
    }
}
