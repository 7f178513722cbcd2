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

    /** Whether the message's file is in the cache (checked when asked for). */
    public boolean mediaExists;
    /** Where playback should start, as a fraction of the duration. */
    public float forceSeekTo = -1;
    public static final int TYPE_PHOTO = 1;

    public MessageObject(int account, TLRPC.Message message, boolean generateLayout, boolean checkMediaExists) {
        this(account, message, null, generateLayout, checkMediaExists);
    }

    public MessageObject(int account, TLRPC.Message message, MessageObject replyToMessage, boolean generateLayout, boolean checkMediaExists) {
        this(account, message, generateLayout);
        if (message.media instanceof TLRPC.TL_messageMediaPhoto) {
            type = TYPE_PHOTO;
        }
        if (checkMediaExists) {
            mediaExists = FileLoader.getInstance(account).getPathToMessage(message).exists();
        }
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

    /** No artwork service stands in here: a track has none beyond its own thumbs. */
    public String getArtworkUrl(boolean small) {
        return null;
    }

    public String getDocumentName() {
        TLRPC.Document document = getDocument();
        return document != null ? FileLoader.getDocumentFileName(document) : "";
    }

    public static TLRPC.MessageMedia getMedia(MessageObject messageObject) {
        return messageObject == null ? null : getMedia(messageObject.messageOwner);
    }

    private TLRPC.DocumentAttribute getAudioAttribute() {
        TLRPC.Document document = getDocument();
        if (document != null) {
            for (TLRPC.DocumentAttribute attribute : document.attributes) {
                if (attribute instanceof TLRPC.TL_documentAttributeAudio) return attribute;
            }
        }
        return null;
    }

    public String getMusicAuthor() {
        TLRPC.DocumentAttribute audio = getAudioAttribute();
        return audio != null ? audio.performer : null;
    }

    public String getMusicTitle() {
        TLRPC.DocumentAttribute audio = getAudioAttribute();
        return audio != null ? audio.title : null;
    }

    /** Messages here carry no forum topic. */
    public static long getTopicId(int account, TLRPC.Message message, boolean sureIsForum) {
        return 0;
    }

    public static boolean isGifDocument(TLRPC.Document document) {
        if (document == null) return false;
        if ("image/gif".equals(document.mime_type)) return true;
        for (TLRPC.DocumentAttribute attribute : document.attributes) {
            if (attribute instanceof TLRPC.TL_documentAttributeAnimated) return true;
        }
        return false;
    }

    public boolean isMusic() {
        TLRPC.DocumentAttribute audio = getAudioAttribute();
        return audio != null && !audio.voice;
    }

    public boolean isNewGif() {
        TLRPC.Document document = getDocument();
        return document != null && "video/mp4".equals(document.mime_type) && isGifDocument(document);
    }

    public boolean isRoundVideo() {
        TLRPC.Document document = getDocument();
        if (document != null) {
            for (TLRPC.DocumentAttribute attribute : document.attributes) {
                if (attribute instanceof TLRPC.TL_documentAttributeVideo) return attribute.round_message;
            }
        }
        return false;
    }

    public boolean isVoice() {
        TLRPC.DocumentAttribute audio = getAudioAttribute();
        return audio != null && audio.voice;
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
