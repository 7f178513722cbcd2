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
