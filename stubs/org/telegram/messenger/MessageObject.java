package org.telegram.messenger;

import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.text.style.URLSpan;
import android.text.util.Linkify;
import androidx.collection.LongSparseArray;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import org.telegram.tgnet.TLRPC;

/**
 * Stand-in for the host client's message object: a voice message's id and file, the
 * transcription shown under it and whether its "transcribing" animation runs; a message from the
 * server with its media (invoice, poll, or a document such as the feed's videos: account,
 * duration, file name); the text, caption, type and sender rules a message wrapper builds on.
 */
public class MessageObject {

    public int currentAccount;
    public int id;
    public org.telegram.tgnet.TLRPC.Message messageOwner;
    public final String voicePath;
    public String transcription;
    public boolean transcribing;

    public CharSequence caption;
    public long eventId;
    /** The map image a geo message last showed, and the one it shows now. */
    public Object lastGeoWebFileLoaded;
    public Object lastGeoWebFileSet;
    public CharSequence linkDescription;
    public CharSequence messageText;
    public MessageObject replyMessageObject;
    public boolean translated;

    /** For wrappers that set the message themselves. */
    public MessageObject() {
        this(0, null);
    }

    public MessageObject(int id, String voicePath) {
        this.id = id;
        this.voicePath = voicePath;
    }

    public MessageObject(int account, org.telegram.tgnet.TLRPC.Message message, boolean generateLayout) {
        this(message.id, null);
        currentAccount = account;
        messageOwner = message;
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

    public boolean isNewGif() {
        return isVideo() && attribute(TLRPC.TL_documentAttributeAnimated.class) != null;
    }

    public boolean isRoundVideo() {
        TLRPC.DocumentAttribute video = attribute(TLRPC.TL_documentAttributeVideo.class);
        return video != null && ((TLRPC.TL_documentAttributeVideo) video).round_message;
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
        return messageOwner != null ? messageOwner.id : id;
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

    public static final int TYPE_GEO = 4;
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

    /** Links web addresses in the text (the text must be spannable). */
    public static void addLinks(boolean isOut, CharSequence messageText, boolean botCommands, boolean check) {
        if (messageText instanceof Spannable) {
            Linkify.addLinks((Spannable) messageText, Linkify.WEB_URLS);
        }
    }

    /** Turns the text's entities into spans; true when any link was added. */
    public static boolean addEntitiesToText(CharSequence text, ArrayList<TLRPC.MessageEntity> entities, boolean out, boolean usernames, boolean photoViewer, boolean useManualParse) {
        if (!(text instanceof Spannable) || entities == null) return false;
        Spannable spannable = (Spannable) text;
        boolean hasUrls = false;
        for (TLRPC.MessageEntity entity : entities) {
            int start = Math.max(0, entity.offset);
            int end = Math.min(text.length(), entity.offset + entity.length);
            if (start >= end) continue;
            Object span = null;
            if (entity instanceof TLRPC.TL_messageEntityItalic) {
                span = new StyleSpan(Typeface.ITALIC);
            } else if (entity instanceof TLRPC.TL_messageEntityBold) {
                span = new StyleSpan(Typeface.BOLD);
            } else if (entity instanceof TLRPC.TL_messageEntityHashtag || entity instanceof TLRPC.TL_messageEntityMention || entity instanceof TLRPC.TL_messageEntityUrl) {
                span = new URLSpan(text.subSequence(start, end).toString());
                hasUrls = true;
            }
            if (span != null) spannable.setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return hasUrls;
    }

    /** Turns this message's entities into spans of the text. */
    public boolean addEntitiesToText(CharSequence text, boolean photoViewer, boolean useManualParse) {
        ArrayList<TLRPC.MessageEntity> entities = translated && messageOwner.translatedText != null ? messageOwner.translatedText.entities : messageOwner.entities;
        return addEntitiesToText(text, entities, isOutOwner(), true, photoViewer, useManualParse);
    }

    /** Links times like 1:23 that fall inside the media's duration (type 3 video, 4 audio). */
    public static void addUrlsByPattern(boolean isOut, CharSequence charSequence, boolean patternOnly, int patternType, int duration, boolean check) {
        if (!(charSequence instanceof Spannable)) return;
        Matcher matcher = Pattern.compile("(?<![\\d:])(\\d{1,2}):(\\d{2})(?![\\d:])").matcher(charSequence);
        while (matcher.find()) {
            int seconds = Integer.parseInt(matcher.group(1)) * 60 + Integer.parseInt(matcher.group(2));
            if (seconds > duration) continue;
            String url = (patternType == 3 ? "video?" : "audio?") + seconds;
            ((Spannable) charSequence).setSpan(new URLSpan(url), matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    /** The caption of a media message: its text with its entities. */
    public void generateCaption() {
        if (caption != null || isRestrictedMessage || messageOwner.media == null || messageOwner.media instanceof TLRPC.TL_messageMediaWebPage) return;
        String text = translated && messageOwner.translatedText != null ? messageOwner.translatedText.text : messageOwner.message;
        if (TextUtils.isEmpty(text)) return;
        caption = new SpannableString(text);
        addEntitiesToText(caption, false, false);
    }

    /** The description of the message's link preview. */
    public void generateLinkDescription() {
        TLRPC.MessageMedia media = getMedia(messageOwner);
        if (linkDescription == null && media instanceof TLRPC.TL_messageMediaWebPage && media.webpage != null && !TextUtils.isEmpty(media.webpage.description)) {
            linkDescription = new SpannableString(media.webpage.description);
        }
    }

    /** The stand-in draws no thumbnails. */
    public void generateThumbs(boolean update) {
    }

    public static long getDialogId(TLRPC.Message message) {
        if (message.dialog_id == 0 && message.peer_id != null) {
            message.dialog_id = message.peer_id.user_id != 0 ? message.peer_id.user_id : -(message.peer_id.chat_id != 0 ? message.peer_id.chat_id : message.peer_id.channel_id);
        }
        return message.dialog_id;
    }

    /** The sender's dialog id: a user positive, a chat or channel negative; the peer when none. */
    public static long getFromChatId(TLRPC.Message message) {
        TLRPC.Peer peer = message.from_id != null ? message.from_id : message.peer_id;
        if (peer == null) return 0;
        return peer.user_id != 0 ? peer.user_id : -(peer.chat_id != 0 ? peer.chat_id : peer.channel_id);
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

    public boolean isAnyKindOfSticker() {
        TLRPC.Document document = getDocument();
        return type == 13 || type == 15 || document != null && ("image/webp".equals(document.mime_type) || "application/x-tgsticker".equals(document.mime_type));
    }

    public boolean isDocument() {
        return getDocument() != null && !isVideo() && !isMusic() && !isVoice() && !isAnyKindOfSticker();
    }

    public boolean isMusic() {
        TLRPC.DocumentAttribute audio = getAudioAttribute();
        return audio != null && !((TLRPC.TL_documentAttributeAudio) audio).voice;
    }

    public boolean isOut() {
        return messageOwner.out;
    }

    /** Sent by this account in its own name (not a channel post). */
    public boolean isOutOwner() {
        return messageOwner.out && !messageOwner.post;
    }

    /** Saved from a channel that is a group. */
    public boolean isSavedFromMegagroup() {
        TLRPC.MessageFwdHeader fwd = messageOwner.fwd_from;
        if (fwd == null || fwd.saved_from_peer == null || fwd.saved_from_peer.channel_id == 0) return false;
        TLRPC.Chat chat = MessagesController.getInstance(currentAccount).getChat(fwd.saved_from_peer.channel_id);
        return chat != null && chat.megagroup;
    }

    public boolean isVoice() {
        TLRPC.DocumentAttribute audio = getAudioAttribute();
        return audio != null && ((TLRPC.TL_documentAttributeAudio) audio).voice;
    }

    public boolean isYouTubeVideo() {
        TLRPC.MessageMedia media = getMedia(messageOwner);
        return media instanceof TLRPC.TL_messageMediaWebPage && media.webpage != null && "YouTube".equals(media.webpage.site_name) && "video".equals(media.webpage.type);
    }

    /** The kind of message: 0 text, 1 photo, 2 voice, 3 video, 4 location, 9 file, 13 sticker, 14 music, 17 poll. */
    public void setType() {
        TLRPC.MessageMedia media = getMedia(messageOwner);
        if (media == null || media instanceof TLRPC.TL_messageMediaWebPage) {
            type = 0;
        } else if (media instanceof TLRPC.TL_messageMediaPhoto) {
            type = 1;
        } else if (media instanceof TLRPC.TL_messageMediaPoll) {
            type = TYPE_POLL;
        } else if (media instanceof TLRPC.TL_messageMediaGeo || media instanceof TLRPC.TL_messageMediaGeoLive) {
            type = TYPE_GEO;
        } else if (getDocument() == null) {
            type = 0;
        } else if (isVoice()) {
            type = 2;
        } else if (isVideo()) {
            type = 3;
        } else if (isAnyKindOfSticker()) {
            type = 13;
        } else if (isMusic()) {
            type = 14;
        } else {
            type = 9;
        }
    }

    /** Hides the code in a login-code message from the service account behind a spoiler. */
    public void spoilLoginCode() {
        if (getDialogId(messageOwner) != 777000 || messageText == null) return;
        Matcher matcher = Pattern.compile("\\b\\d{5,6}\\b").matcher(messageText);
        if (matcher.find()) {
            TLRPC.TL_messageEntitySpoiler spoiler = new TLRPC.TL_messageEntitySpoiler();
            spoiler.offset = matcher.start();
            spoiler.length = matcher.end() - matcher.start();
            messageOwner.entities.add(spoiler);
        }
    }

    /** The message text, or its translation when shown translated. */
    public void updateMessageText(AbstractMap<Long, TLRPC.User> users, AbstractMap<Long, TLRPC.Chat> chats, LongSparseArray<TLRPC.User> sUsers, LongSparseArray<TLRPC.Chat> sChats) {
        String text = translated && messageOwner.translatedText != null ? messageOwner.translatedText.text : messageOwner.message;
        messageText = text == null ? "" : text;
    }

    /** Shows the translation once the message has one (or again when forced); true when the text changed. */
    public boolean updateTranslation(boolean force, int position) {
        boolean show = messageOwner != null && messageOwner.translatedText != null;
        if (show == translated && !force) return false;
        translated = show;
        updateMessageText(null, null, null, null);
        caption = null;
        generateCaption();
        return true;
    }
    public java.util.ArrayList<org.telegram.tgnet.TLRPC.PhotoSize> photoThumbs;
    public org.telegram.tgnet.TLObject photoThumbsObject;
    public org.telegram.tgnet.TLRPC.Photo sponsoredPhoto;
    public android.graphics.drawable.BitmapDrawable strippedThumb;

    /** Whether the message's file is in the cache (checked when asked for). */
    public boolean mediaExists;

    public MessageObject(int account, TLRPC.Message message, boolean generateLayout, boolean checkMediaExists) {
        this(account, message, (java.util.AbstractMap<Long, TLRPC.User>) null, generateLayout, checkMediaExists);
    }

    public MessageObject(int account, TLRPC.Message message, java.util.AbstractMap<Long, TLRPC.User> users, boolean generateLayout, boolean checkMediaExists) {
        this(account, message, generateLayout);
        if (message.media instanceof TLRPC.TL_messageMediaPhoto) {
            type = TYPE_PHOTO;
        }
        if (checkMediaExists) {
            mediaExists = FileLoader.getInstance(account).getPathToMessage(message).exists();
        }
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

    /** The document's mime type, or "" without one. */
    public String getMimeType() {
        TLRPC.Document document = getDocument();
        return document != null && document.mime_type != null ? document.mime_type : "";
    }

    /** Custom-emoji entities would become animated spans; without them the text stays as it is. */
    public static android.text.Spannable replaceAnimatedEmoji(CharSequence text, java.util.ArrayList<TLRPC.MessageEntity> entities, android.graphics.Paint.FontMetricsInt fontMetricsInt, boolean top) {
        return text instanceof android.text.Spannable ? (android.text.Spannable) text : new android.text.SpannableString(text);
    }

    /** The channel the message is in (its dialog id negated), or 0. */
    public long getChannelId() {
        return messageOwner.dialog_id < 0 ? -messageOwner.dialog_id : 0;
    }
}
