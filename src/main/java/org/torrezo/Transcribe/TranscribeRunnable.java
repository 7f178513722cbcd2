/*
 * Defers a transcription request: run forwards the stored account and message to the public entry
 * point, which answers from cache or starts a worker.
 */
package org.torrezo.Transcribe;

import org.telegram.messenger.MessageObject;

public class TranscribeRunnable implements Runnable {
    private int account;
    private MessageObject messageObject;

    public TranscribeRunnable(int account, MessageObject messageObject) {
        this.account = account;
        this.messageObject = messageObject;
    }

    @Override
    public void run() {
        // the host's transcribe button posts this
        Transcriber.processTranscription(account, messageObject);
    }
}
