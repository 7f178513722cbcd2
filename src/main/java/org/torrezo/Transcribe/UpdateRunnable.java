package org.torrezo.Transcribe;

import org.telegram.messenger.MessageObject;

public class UpdateRunnable implements Runnable {
    private MessageObject messageObject;
    private String transcription;

    /**
     * The message and its transcription text are paired here so run() gets both together.
     */
    public UpdateRunnable(MessageObject messageObject, String transcription) {
        this.messageObject = messageObject;
        this.transcription = transcription;
    }

    @Override
    public void run() {
        // runs on the UI thread; a failed transcription only stops the animation
        if (transcription != null) {
            messageObject.transcription = transcription;
        }
        messageObject.transcribing = false;
    }
}
