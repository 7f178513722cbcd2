package com.beldeVan.Transcriber;

import org.telegram.messenger.MessageObject;

public class UpdateRunnable implements Runnable {

    private String transcription;
    private MessageObject messageObject;

    /**
     * The message comes first, then the text: the reverse of the field order.
     */
    public UpdateRunnable(MessageObject messageObject, String transcription) {

    }

    private native void stopAnimation();

    @Override
    public native void run();
}
