package org.telegram.messenger;

/**
 * Stand-in for the host client's message object: its message and dialog, a voice message's id and file, the
 * transcription shown under it and whether its "transcribing" animation runs.
 */
public class MessageObject {

    public final int id;
    public org.telegram.tgnet.TLRPC.Message messageOwner;
    public final String voicePath;
    public String transcription;
    public boolean transcribing;

    public MessageObject(int id, String voicePath) {
        this.id = id;
        this.voicePath = voicePath;
    }

    public long getDialogId() {
        return messageOwner == null ? 0 : messageOwner.dialog_id;
    }

    public int getId() {
        return id;
    }
}
