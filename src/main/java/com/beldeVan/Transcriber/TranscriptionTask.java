/*
 * Background-thread body for one transcription, carrying the account and message so the blocking
 * file, network and cache steps run off the UI thread.
 */
package com.beldeVan.Transcriber;

import org.telegram.messenger.MessageObject;

class TranscriptionTask implements Runnable {

    int account;
    MessageObject messageObject;

    TranscriptionTask(int account, MessageObject messageObject) {
        this.account = account;
        this.messageObject = messageObject;
    }
    @Override
    public void run() {
        Transcriber.processTranscriptionInBackground(account, messageObject);
    }
}
