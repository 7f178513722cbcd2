package com.beldeVan.Transcriber;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.torrezo.ExtendedTest.find;
import static org.torrezo.Transcribe.TranscriberTest.await;
import static org.torrezo.Transcribe.TranscriberTest.voice;

import android.view.View;
import android.widget.EditText;

import java.io.File;
import java.nio.file.Files;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.telegram.messenger.ApplicationLoader;
import org.telegram.messenger.MessageObject;
import org.telegram.ui.LaunchActivity;

import speech.SpeechServer;

@RunWith(RobolectricTestRunner.class)
public class TranscriberTest {

    private View showDialog(LaunchActivity activity) {
        Transcriber.showDialog(activity, null);
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    @Test
    public void settingsChosenInTheDialogSendTheVoiceToHuggingFaceAndTheCacheFileKeepsIt() throws Exception {
        LaunchActivity activity = Robolectric.setupActivity(LaunchActivity.class);
        View root = showDialog(activity);
        find(root, "HuggingFace").performClick();
        EditText key = find(root, "HuggingFace token");
        key.setText("hf_123");
        find(root, "Transcribe voice").performClick();
        find(root, "Save").performClick();
        assertTrue(Transcriber.isEnabled());
        assertEquals("hf_123", Transcriber.getHFToken());

        SpeechServer server = new SpeechServer();
        System.setProperty("transcriber.hf.url", server.url());
        byte[] audio = new byte[9000];
        MessageObject message = new MessageObject(201, voice("b.ogg", audio));
        Transcriber.processTranscription(0, message);
        await(() -> !message.transcribing);
        server.stop();
        assertEquals(SpeechServer.text("huggingface", audio), message.transcription);
        assertEquals("POST /models/openai/whisper-large-v3", server.requests.get(0));
        File cache = new File(ApplicationLoader.applicationContext.getCacheDir(), "transcription_cache.json");
        assertEquals(message.transcription, new JSONObject(new String(Files.readAllBytes(cache.toPath()))).getString("201"));

        find(showDialog(activity), "Clear transcription cache").performClick();
        await(() -> ShadowToast.getLatestToast() != null);
        assertEquals("{}", new String(Files.readAllBytes(cache.toPath())));
        find(showDialog(activity), "Get key").performClick();
        assertEquals("https://huggingface.co/settings/tokens", Shadows.shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void aDisabledTranscriberLeavesTheVoiceMessageAlone() throws Exception {
        MessageObject message = new MessageObject(202, voice("c.ogg", new byte[100]));
        Transcriber.processTranscription(0, message);
        assertFalse(message.transcribing || message.transcription != null);
    }
}
