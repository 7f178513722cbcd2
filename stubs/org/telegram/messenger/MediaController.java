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
}
