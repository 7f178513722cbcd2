package org.telegram.messenger;

import org.telegram.tgnet.TLRPC;

/**
 * Stand-in for the host client's message object: a voice message's id and file, the
 * transcription shown under it and whether its "transcribing" animation runs; and a message with
 * a document (the feed's videos): its account, owner message, document, duration and file name.
 */
public class MessageObject {

    public int currentAccount;
    public final int id;
    public TLRPC.Message messageOwner;
    public String transcription;
    public boolean transcribing;
    public final String voicePath;

    public MessageObject(int id, String voicePath) {
        this.id = id;
        this.voicePath = voicePath;
    }

    public MessageObject(int accountNum, TLRPC.Message message, boolean generateLayout, boolean checkMediaExists) {
        currentAccount = accountNum;
        messageOwner = message;
        id = message.id;
        voicePath = null;
    }

    /** A streamable video is an mp4 one. */
    public boolean canStreamVideo() {
        TLRPC.Document document = getDocument();
        return isVideo() && "video/mp4".equals(document.mime_type);
    }

    public long getDialogId() {
        return messageOwner != null ? messageOwner.dialog_id : 0;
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

    public boolean isVideo() {
        TLRPC.Document document = getDocument();
        return document != null && document.mime_type != null && document.mime_type.startsWith("video/");
    }
}
