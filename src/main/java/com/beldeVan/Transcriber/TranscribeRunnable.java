/*
 * Wraps one account and message so a transcription request can be posted as a Runnable. Running it
 * hands both to processTranscription, which may return at once.
 */
package com.beldeVan.Transcriber;

import org.telegram.messenger.MessageObject;

public class TranscribeRunnable implements Runnable {

    private int account;
    private MessageObject messageObject;

    public TranscribeRunnable(int account, MessageObject messageObject) {
        this.account = account;
        this.messageObject = messageObject;
    }

    /** The host's transcribe button posts this. */
    @Override
    public void run() {
        Transcriber.processTranscription(account, messageObject);
    }
}
