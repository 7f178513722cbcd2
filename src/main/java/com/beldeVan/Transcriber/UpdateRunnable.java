/*
 * Applies one transcription result to its message on the main thread. It sets the text when there
 * is one and always clears the transcribing flag.
 */
package com.beldeVan.Transcriber;

import org.telegram.messenger.MessageObject;

public class UpdateRunnable implements Runnable {

    private String transcription;
    private MessageObject messageObject;

    public UpdateRunnable(MessageObject messageObject, String transcription) {
        this.messageObject = messageObject;
        this.transcription = transcription;
    }

    private void stopAnimation() {
        messageObject.transcribing = false;
    }

    /** Runs on the UI thread; a failed transcription only stops the animation. */
    @Override
    public void run() {
        if (transcription != null) {
            // A null result leaves any text the message already had.
            messageObject.transcription = transcription;
        }
        stopAnimation();
    }
}
