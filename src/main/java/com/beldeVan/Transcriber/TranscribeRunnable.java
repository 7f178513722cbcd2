package com.beldeVan.Transcriber;

import org.telegram.messenger.MessageObject;

/**
 * Account and message have no setters; use one instance per message.
 */
public class TranscribeRunnable implements Runnable {

    private int account;
    private MessageObject messageObject;

    public TranscribeRunnable(int account, MessageObject messageObject) {

    }

    @Override
    public native void run();
}
