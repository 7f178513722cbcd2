/*
 * Carries an account number and a message to a worker thread, where run hands both to the
 * background transcription step.
 */
package org.torrezo.Transcribe;

import org.telegram.messenger.MessageObject;

public class BackgroundTranscribeRunnable implements Runnable {
    int account;

    MessageObject messageObject;

    public BackgroundTranscribeRunnable(int account, MessageObject messageObject) {
        this.account = account;
        this.messageObject = messageObject;
    }

    @Override
    public void run() {
        Transcriber.processTranscriptionInBackground(account, messageObject);
    }
}
