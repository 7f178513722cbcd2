package org.telegram.messenger;

import org.telegram.tgnet.TLRPC;

/**
 * Stand-in for the host client's media player and voice recorder: the message it plays and where
 * playback stands (a voice's progress runs with the clock); a seek moves the message it plays to
 * the given progress. Recording uses no microphone: the voice file and its waveform are computed
 * from when recording started and how long it was held.
 */
public class MediaController {

    private static volatile MediaController Instance;
    private MessageObject playingMessageObject;

    public static MediaController getInstance() {
        if (Instance == null) {
            synchronized (MediaController.class) {
                if (Instance == null) {
                    Instance = new MediaController();
                }
            }
        }
        return Instance;
    }

    public MessageObject getPlayingMessageObject() {
        return playingMessageObject;
    }

    public boolean playMessage(MessageObject messageObject) {
        playingMessageObject = messageObject;
        AndroidUtilities.cancelRunOnUIThread(progressTick);
        if (durationMs(messageObject) > 0) AndroidUtilities.runOnUIThread(progressTick, 100);
        return true;
    }

    /** Stops playing the message; its progress stays. */
    public boolean pauseMessage(MessageObject messageObject) {
        if (playingMessageObject != messageObject) return false;
        playingMessageObject = null;
        AndroidUtilities.cancelRunOnUIThread(progressTick);
        return true;
    }

    /** Moves the playing voice on by 100 ms; at its end it stops, back at the start. */
    private final Runnable progressTick = new Runnable() {
        @Override
        public void run() {
            MessageObject playing = playingMessageObject;
            if (playing == null) return;
            playing.audioProgress += 100f / durationMs(playing);
            if (playing.audioProgress >= 1) {
                playing.audioProgress = 0;
                playingMessageObject = null;
            } else {
                AndroidUtilities.runOnUIThread(this, 100);
            }
        }
    };

    private static long durationMs(MessageObject messageObject) {
        TLRPC.Document document = messageObject.getDocument();
        for (TLRPC.DocumentAttribute attribute : document != null ? document.attributes : new java.util.ArrayList<TLRPC.DocumentAttribute>()) {
            if (attribute instanceof TLRPC.TL_documentAttributeAudio) return (long) (attribute.duration * 1000);
        }
        return 0;
    }

    private boolean recording;
    private int recordingAccount;
    private long recordStartTime;

    /** Starts recording a voice for the account. */
    public void startRecording(int currentAccount) {
        recording = true;
        recordingAccount = currentAccount;
        recordStartTime = android.os.SystemClock.elapsedRealtime();
    }

    /**
     * Stops recording and returns the voice as a document, its file written to the document's
     * cache path: 2000 bytes (16 kbit/s) a second held, a tone whose loudness changes every 0.1 s
     * as a generator seeded by the start time and the time held gives it; the audio attribute has
     * the duration and a waveform of 32 samples, each the loudest byte of its part. Null when not
     * recording.
     */
    public TLRPC.TL_document stopRecording() {
        if (!recording) return null;
        recording = false;
        long held = android.os.SystemClock.elapsedRealtime() - recordStartTime;
        byte[] audio = new byte[(int) Math.max(2, held * 2)];
        byte[] waveform = new byte[32];
        java.util.Random random = new java.util.Random(recordStartTime * 31 + held);
        int level = 0;
        for (int i = 0; i < audio.length; i++) {
            if (i % 200 == 0) level = 10 + random.nextInt(118);
            audio[i] = (byte) (Math.sin(i * 0.3) * level);
            int sample = i * waveform.length / audio.length;
            waveform[sample] = (byte) Math.max(waveform[sample] & 0xFF, Math.min(255, Math.abs(audio[i]) * 2));
        }
        TLRPC.TL_documentAttributeAudio attribute = new TLRPC.TL_documentAttributeAudio();
        attribute.voice = true;
        attribute.duration = held / 1000.0;
        attribute.waveform = waveform;
        TLRPC.TL_document document = new TLRPC.TL_document();
        document.id = Utilities.random.nextLong();
        document.date = System.currentTimeMillis() / 1000;
        document.mime_type = "audio/ogg";
        document.size = audio.length;
        document.attributes.add(attribute);
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(FileLoader.getInstance(recordingAccount).getPathToAttach(document))) {
            out.write(audio);
        } catch (java.io.IOException e) {
            FileLog.e(e);
            return null;
        }
        return document;
    }

    public boolean seekToProgress(MessageObject messageObject, float progress) {
        if (playingMessageObject == null || playingMessageObject != messageObject) {
            return false;
        }
        playingMessageObject.audioProgress = progress;
        return true;
    }

    /**
     * Copies a file into the shared Movies (type 1) or Download (other types) folder on a
     * background thread, then hands onSaved the copy's address on the UI thread.
     */
    public static void saveFile(String fullPath, android.content.Context context, int type, String name, String mime, Utilities.Callback<android.net.Uri> onSaved) {
        java.io.File source = new java.io.File(fullPath);
        String folder = type == 1 ? android.os.Environment.DIRECTORY_MOVIES : android.os.Environment.DIRECTORY_DOWNLOADS;
        java.io.File dir = android.os.Environment.getExternalStoragePublicDirectory(folder);
        new Thread(() -> {
            dir.mkdirs();
            java.io.File target = new java.io.File(dir, name != null ? name : source.getName());
            try (java.io.InputStream in = new java.io.FileInputStream(source)) {
                FileLoader.copyFile(in, target);
            } catch (Exception e) {
                FileLog.e(e);
                return;
            }
            if (onSaved != null) {
                AndroidUtilities.runOnUIThread(() -> onSaved.run(android.net.Uri.fromFile(target)));
            }
        }).start();
    }
}
