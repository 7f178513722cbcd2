package org.telegram.messenger;

/**
 * Stand-in for the host client's message object: a voice message's id and file, the
 * transcription shown under it, whether its "transcribing" animation runs and how far it has played.
 */
public class MessageObject {

    public float audioProgress;
    public final int id;
    public org.telegram.tgnet.TLRPC.Message messageOwner;
    public final String voicePath;
    public String transcription;
    public boolean transcribing;

    public MessageObject(int id, String voicePath) {
        this.id = id;
        this.voicePath = voicePath;
    }

    public MessageObject(int account, org.telegram.tgnet.TLRPC.Message message, boolean generateLayout) {
        this(message.id, null);
        messageOwner = message;
    }

    public long getDialogId() {
        return messageOwner.dialog_id;
    }

    public int getId() {
        return id;
    }

    public boolean isInvoice() {
        return messageOwner != null && messageOwner.media instanceof org.telegram.tgnet.TLRPC.TL_messageMediaInvoice;
    }

    public boolean isPoll() {
        return messageOwner != null && messageOwner.media instanceof org.telegram.tgnet.TLRPC.TL_messageMediaPoll;
    }

    public boolean isPublicPoll() {
        return isPoll() && ((org.telegram.tgnet.TLRPC.TL_messageMediaPoll) messageOwner.media).poll.public_voters;
    }
}
