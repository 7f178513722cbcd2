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
    public native void run();
}
