package org.telegram.messenger;

import org.telegram.tgnet.TLRPC;

/**
 * Stand-in for the host client's message object: a voice message's id and file, the
 * transcription shown under it and whether its "transcribing" animation runs; a message from the
 * server with its media (invoice, poll, or a document such as the feed's videos: account,
 * duration, file name).
 */
public class MessageObject {

    public int currentAccount;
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
        currentAccount = account;
        messageOwner = message;
    }

    public MessageObject(int account, org.telegram.tgnet.TLRPC.Message message, boolean generateLayout, boolean checkMediaExists) {
        this(account, message, generateLayout);
    }

    public MessageObject(int account, org.telegram.tgnet.TLRPC.Message message, java.util.AbstractMap<Long, TLRPC.User> users, boolean generateLayout, boolean checkMediaExists) {
        this(account, message, generateLayout);
    }

    /** Playback start as a fraction of the duration. */
    public float forceSeekTo = -1;

    public static final int TYPE_PHOTO = 1;

    private TLRPC.DocumentAttribute attribute(Class<?> type) {
        TLRPC.Document document = getDocument();
        if (document != null) {
            for (TLRPC.DocumentAttribute attribute : document.attributes) {
                if (type.isInstance(attribute)) return attribute;
            }
        }
        return null;
    }

    public boolean isMusic() {
        TLRPC.DocumentAttribute audio = attribute(TLRPC.TL_documentAttributeAudio.class);
        return audio != null && !((TLRPC.TL_documentAttributeAudio) audio).voice;
    }

    public boolean isNewGif() {
        return isVideo() && attribute(TLRPC.TL_documentAttributeAnimated.class) != null;
    }

    public boolean isRoundVideo() {
        TLRPC.DocumentAttribute video = attribute(TLRPC.TL_documentAttributeVideo.class);
        return video != null && ((TLRPC.TL_documentAttributeVideo) video).round_message;
    }

    public boolean isVoice() {
        TLRPC.DocumentAttribute audio = attribute(TLRPC.TL_documentAttributeAudio.class);
        return audio != null && ((TLRPC.TL_documentAttributeAudio) audio).voice;
    }

    /** A streamable video is an mp4 one. */
    public boolean canStreamVideo() {
        TLRPC.Document document = getDocument();
        return isVideo() && "video/mp4".equals(document.mime_type);
    }

    public long getDialogId() {
        return messageOwner.dialog_id;
    }

    public TLRPC.Document getDocument() {
        return messageOwner != null && messageOwner.media != null ? messageOwner.media.document : null;
    }

    /** Seconds, from the document's video attribute. */
    public double getDuration() {
        TLRPC.Document document = getDocument();
        if (document != null) {
            for (TLRPC.DocumentAttribute attribute : document.attributes) {
                if (attribute instanceof TLRPC.TL_documentAttributeVideo) {
                    return attribute.duration;
                }
            }
        }
        return 0;
    }

    public String getFileName() {
        TLRPC.Document document = getDocument();
        return document != null ? FileLoader.getAttachFileName(document) : "";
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

    public boolean isVideo() {
        TLRPC.Document document = getDocument();
        return document != null && document.mime_type != null && document.mime_type.startsWith("video/");
    }

    public float audioProgress;

    public static final int TYPE_GIVEAWAY = 26;
    public static final int TYPE_GIVEAWAY_RESULTS = 28;
    public static final int TYPE_POLL = 17;
    public boolean isRestrictedMessage;
    public byte[] sponsoredId;
    public int type;

    public static org.telegram.tgnet.TLRPC.MessageMedia getMedia(org.telegram.tgnet.TLRPC.Message message) {
        return message == null ? null : message.media;
    }

    public boolean isGiveawayOrGiveawayResults() {
        return type == TYPE_GIVEAWAY || type == TYPE_GIVEAWAY_RESULTS;
    }

    public boolean isSponsored() {
        return sponsoredId != null;
    }

    public boolean isTranslated() {
        return messageOwner != null && messageOwner.translatedText != null;
    }
}
