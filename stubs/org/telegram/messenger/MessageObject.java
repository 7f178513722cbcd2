package org.telegram.messenger;

/**
 * Stand-in for the host client's message object: its message and dialog, a voice message's id
 * and file, the transcription shown under it and whether its "transcribing" animation runs.
 */
public class MessageObject {

    public static final int TYPE_GIVEAWAY = 26;
    public static final int TYPE_GIVEAWAY_RESULTS = 28;
    public static final int TYPE_POLL = 17;
    public final int id;
    public boolean isRestrictedMessage;
    public org.telegram.tgnet.TLRPC.Message messageOwner;
    public byte[] sponsoredId;
    public int type;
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
        return messageOwner == null ? 0 : messageOwner.dialog_id;
    }

    public static org.telegram.tgnet.TLRPC.MessageMedia getMedia(org.telegram.tgnet.TLRPC.Message message) {
        return message == null ? null : message.media;
    }

    public int getId() {
        return id;
    }

    public boolean isGiveawayOrGiveawayResults() {
        return type == TYPE_GIVEAWAY || type == TYPE_GIVEAWAY_RESULTS;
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

    public boolean isSponsored() {
        return sponsoredId != null;
    }

    public boolean isTranslated() {
        return messageOwner != null && messageOwner.translatedText != null;
    }
}
