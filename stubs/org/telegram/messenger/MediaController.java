package org.telegram.messenger;

/**
 * Stand-in for the host client's media player: the message it plays and where playback stands;
 * a seek moves the message it plays to the given progress.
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
        return true;
    }

    public boolean seekToProgress(MessageObject messageObject, float progress) {
        if (playingMessageObject == null || playingMessageObject != messageObject) {
            return false;
        }
        playingMessageObject.audioProgress = progress;
        return true;
    }

    /** Copies the file into the gallery folder under the name given; the callback gets its address. */
    public static void saveFile(String fullPath, android.content.Context context, int type, String name, String mime, Utilities.Callback<android.net.Uri> onSaved) {
        java.io.File dir = new java.io.File(android.os.Environment.getExternalStoragePublicDirectory(android.os.Environment.DIRECTORY_PICTURES), "Telegram");
        dir.mkdirs();
        java.io.File target = new java.io.File(dir, name);
        try (java.io.InputStream in = new java.io.FileInputStream(fullPath)) {
            FileLoader.copyFile(in, target);
        } catch (java.io.IOException e) {
            FileLog.e(e);
            return;
        }
        if (onSaved != null) onSaved.run(android.net.Uri.fromFile(target));
    }
}
