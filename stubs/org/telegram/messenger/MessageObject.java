package org.telegram.messenger;

/**
 * Stand-in for the host client's message object: a voice message's id and file, the
 * transcription shown under it and whether its "transcribing" animation runs.
 */
public class MessageObject {

    public float audioProgress;
    public long dialogId;
    public final int id;
    public final String voicePath;
    public String transcription;
    public boolean transcribing;

    public MessageObject(int id, String voicePath) {
        this.id = id;
        this.voicePath = voicePath;
    }

    public int getId() {
        return id;
    }
}
