package org.telegram.tgnet;

import java.util.ArrayList;

/**
 * Stand-in for the host client's TL schema: each type with the fields the code uses.
 */
public class TLRPC {

    public static class TL_dataJSON extends TLObject {
        public String data;
    }

    public static class TL_error extends TLObject {
        public int code;
        public String text;
    }

    public static class TL_messageActionGramTransfer extends TLObject {
        public long amount;
        public String comment;
        public boolean comment_encrypted;
        public boolean comment_encrypted_preparing;
        public String peer_address;
    }

    public static class WebDocument extends TLObject {
        public String mime_type;
        public String url;
    }

    public static class Chat extends TLObject {
        public long access_hash;
        public long id;
        public InputChannel migrated_to;
        public String username;
        public String title;
        public boolean broadcast;
        public boolean creator;
        public boolean megagroup;
    }

    public static class Document extends TLObject {
        public ArrayList<DocumentAttribute> attributes = new ArrayList<>();
        public long date;
        public byte[] file_reference;
        public String mime_type;
        public long size;
        public long access_hash;
        public int dc_id;
        public long id;
        public ArrayList<PhotoSize> thumbs = new ArrayList<>();
    }

    public static class DocumentAttribute extends TLObject {
        public String file_name;
        public String performer;
        public String title;
        public double duration;
        public int h;
        public int w;
    }

    public static class Message extends TLObject {
        public int date;
        public long dialog_id;
        public Peer from_id;
        public MessageFwdHeader fwd_from;
        public int id;
        public String message;
        public boolean out;
        public Peer peer_id;
        public boolean post;
        public Message replyMessage;
        public int send_state;
        public long random_id;
        public String attachPath = "";
        public MessageMedia media;
        public ArrayList<MessageEntity> entities = new ArrayList<>();
        public com.lanmerex.language.TranslatedContent messageTranslateContent;
        public TL_textWithEntities translatedText;
        public int translatedTextFlag;
        public String translatedToLanguage;
    }

    public static class TL_document extends Document {
    }

    public static class TL_documentAttributeAnimated extends DocumentAttribute {
    }

    public static class TL_documentAttributeFilename extends DocumentAttribute {
    }

    /** Sends a text, or with a photo or document a caption, to a peer. */
    public static class TL_messages_sendMessage extends TLObject {
        public Document document;
        public String message;
        public long peer;
        public TL_photo photo;
        public long random_id;
    }

    public static class FileLocation extends TLObject {
        public int dc_id;
        public int local_id;
        public long volume_id;
    }

    public static class InputChannel extends TLObject {
        public long channel_id;
    }

    public static class Photo extends TLObject {
        public long id;
        public ArrayList<PhotoSize> sizes = new ArrayList<>();
    }

    public static class PhotoSize extends TLObject {
        public int h;
        public FileLocation location;
        public int size;
        public String type;
        public int w;
    }

    public static class TL_photo extends TLObject {
        public int h;
        public int w;
    }

    public static class User extends TLObject {
        public long access_hash;
        public String first_name;
        public long id;
        public String last_name;
        public String phone;
        public String username;
    }

    public static class InputPeer extends TLObject {
        public long chat_id;
        public long user_id;

        public long dialogId() {
            return user_id != 0 ? user_id : -chat_id;
        }
    }

    public static class MessageMedia extends TLObject {
        public Document document;
        public Photo photo;
        public WebPage webpage;
    }

    public static class Poll extends TLObject {
        public boolean public_voters;
        public ArrayList<PollAnswer> answers = new ArrayList<>();
        public TL_textWithEntities question;
    }

    public static class TL_boolTrue extends TLObject {
    }

    public static class TL_dialogFilter extends TLObject {
        public boolean bots;
        public boolean broadcasts;
        public boolean contacts;
        public boolean exclude_archived;
        public boolean exclude_muted;
        public boolean exclude_read;
        public boolean groups;
        public int id;
        public boolean non_contacts;
        public String title;
    }

    public static class TL_documentAttributeVideo extends DocumentAttribute {
        public boolean round_message;
    }

    public static class TL_inputDocumentFileLocation extends TLObject {
        public long access_hash;
        public byte[] file_reference;
        public long id;
    }

    public static class TL_messageMediaInvoice extends MessageMedia {
    }

    public static class TL_messageMediaPoll extends MessageMedia {
        public Poll poll;
    }

    public static class TL_messages_forwardMessages extends TLObject {
        public InputPeer from_peer;
        public ArrayList<Integer> id = new ArrayList<>();
        public ArrayList<Long> random_id = new ArrayList<>();
        public InputPeer to_peer;
    }

    public static class TL_messages_updateDialogFilter extends TLObject {
        public TL_dialogFilter filter;
        public int flags;
        public int id;
    }

    public static class TL_messages_updateDialogFiltersOrder extends TLObject {
        public ArrayList<Integer> order = new ArrayList<>();
    }

    public static class TL_updates extends TLObject {
        public ArrayList<Message> messages = new ArrayList<>();
    }

    public static class TL_photoSize extends PhotoSize {
    }

    public static class TL_photoSizeProgressive extends PhotoSize {
    }

    public static class TL_upload_file extends TLObject {
        public byte[] bytes;
    }

    public static class TL_upload_getFile extends TLObject {
        public int limit;
        public TL_inputDocumentFileLocation location;
        public long offset;
    }

    public static class MessageEntity extends TLObject {
        public int length;
        public int offset;
    }

    public static class Page extends TLObject {
    }

    public static class PollAnswer extends TLObject {
        public TL_textWithEntities text;
    }

    public static class TL_inputMessageEntityMentionName extends MessageEntity {
        public long user_id;
    }

    public static class TL_messageEntityBankCard extends MessageEntity {
    }

    public static class TL_messageEntityBotCommand extends MessageEntity {
    }

    public static class TL_messageEntityCashtag extends MessageEntity {
    }

    public static class TL_messageEntityCode extends MessageEntity {
    }

    public static class TL_messageEntityEmail extends MessageEntity {
    }

    public static class TL_messageEntityHashtag extends MessageEntity {
    }

    public static class TL_messageEntityMention extends MessageEntity {
    }

    public static class TL_messageEntityMentionName extends MessageEntity {
        public long user_id;
    }

    public static class TL_messageEntityPhone extends MessageEntity {
    }

    public static class TL_messageEntityPre extends MessageEntity {
    }

    public static class TL_messageEntityTextUrl extends MessageEntity {
    }

    public static class TL_messageEntityUrl extends MessageEntity {
    }

    public static class TL_messageMediaWebPage extends MessageMedia {
    }

    public static class TL_messages_translateResult extends TLObject {
        public ArrayList<TL_textWithEntities> result = new ArrayList<>();
    }

    public static class TL_messages_translateText extends TLObject {
        public int flags;
        public ArrayList<Integer> id = new ArrayList<>();
        public InputPeer peer;
        public ArrayList<TL_textWithEntities> text = new ArrayList<>();
        public String to_lang;
    }

    public static class TL_textWithEntities extends TLObject {
        public ArrayList<MessageEntity> entities = new ArrayList<>();
        public String text;
    }

    public static class TL_webPage extends WebPage {
    }

    public static class TL_webPageAttributeStory extends WebPageAttribute {
        public org.telegram.tgnet.tl.TL_stories.StoryItem storyItem;
    }

    public static class WebPage extends TLObject {
        public ArrayList<WebPageAttribute> attributes = new ArrayList<>();
        public String author;
        public Page cached_page;
        public String description;
        public String display_url;
        public Document document;
        public String embed_url;
        public long id;
        public Photo photo;
        public String site_name;
        public String title;
        public String type;
        public String url;
    }

    public static class WebPageAttribute extends TLObject {
    }

    public static class MessageFwdHeader extends TLObject {
        public Peer from_id;
        public String from_name;
        public boolean imported;
        public Peer saved_from_peer;
    }

    public static class Peer extends TLObject {
        public long channel_id;
        public long chat_id;
        public long user_id;
    }

    public static class TL_documentAttributeAudio extends DocumentAttribute {
        public boolean voice;
    }

    public static class TL_messageEntityBold extends MessageEntity {
    }

    public static class TL_messageEntityItalic extends MessageEntity {
    }

    public static class TL_messageEntitySpoiler extends MessageEntity {
    }

    public static class TL_messageForwarded_old extends Message {
    }

    public static class TL_messageForwarded_old2 extends Message {
    }

    public static class TL_messageMediaPhoto extends MessageMedia {
    }

    public static class TL_messageMediaUnsupported extends MessageMedia {
    }

    public static class TL_message_old extends Message {
    }

    public static class TL_message_old2 extends Message {
    }

    public static class TL_message_old3 extends Message {
    }

    public static class TL_message_old4 extends Message {
    }

    public static class TL_message_secret extends Message {
    }

    public static class TL_peerChannel extends Peer {
    }

    public static class TL_peerChat extends Peer {
    }

    public static class TL_peerUser extends Peer {
    }

    public static class TL_user extends User {
    }
}
