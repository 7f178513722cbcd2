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
        public long id;
        public String title;
        public boolean broadcast;
        public boolean creator;
        public boolean megagroup;
        public String username;
        public long access_hash;
        public InputChannel migrated_to;
        public boolean kicked;
        public boolean left;
        public boolean min;

        public static Chat TLdeserialize(AbstractSerializedData stream, int constructor, boolean exception, boolean allowStripped) {
            return (Chat) TLObject.read(stream);
        }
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
        public double duration;
        public int h;
        public int w;
        public String performer;
        public String title;
    }

    public static class Message extends TLObject {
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
        public String originalLanguage;
        public int date;
    }

    public static class TL_document extends Document {
    }

    public static class TL_documentAttributeAnimated extends DocumentAttribute {
    }

    public static class TL_documentAttributeAudio extends DocumentAttribute {
        public boolean voice;
        public byte[] waveform;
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

    public static class TL_photo extends TLObject {
        public int h;
        public int w;
    }

    public static class User extends TLObject {
        public String first_name;
        public long id;
        public String last_name;
        public String phone;
        public String username;
        public boolean bot;
        public boolean self;
        public boolean contact;
        public long access_hash;
        public EmojiStatus emoji_status;
        public boolean premium;
    }

    public static class InputPeer extends TLObject {
        public long chat_id;
        public long user_id;

        public long dialogId() {
            return user_id != 0 ? user_id : -chat_id;
        }
    }

    public static class GeoPoint extends TLObject {
        public double _long;
        public double lat;
    }

    public static class MessageMedia extends TLObject {
        public Document document;
        public GeoPoint geo;
        public WebPage webpage;
        public Photo photo;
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

    public static class TL_messageMediaGeo extends MessageMedia {
    }

    public static class TL_messageMediaGeoLive extends MessageMedia {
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
        public int flags;
        public int top_msg_id;
    }

    public static class TL_messages_updateDialogFilter extends TLObject {
        public TL_dialogFilter filter;
        public int flags;
        public int id;
    }

    public static class TL_messages_updateDialogFiltersOrder extends TLObject {
        public ArrayList<Integer> order = new ArrayList<>();
    }

    public static class Updates extends TLObject {
    }

    public static class TL_updates extends Updates {
        public ArrayList<Message> messages = new ArrayList<>();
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
        public ArrayList<PageBlock> blocks = new ArrayList<>();

        /** A copy of the page down to its last text; the copied rich texts are kept by identity. */
        public Page deepCopy(java.util.WeakHashMap<Integer, RichText> copiedObjects) {
            return (Page) TLObject.copy(this);
        }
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
        public long id;
        public String site_name;
        public String title;
        public String type;
        public String url;
        public String archivePath;
        public int date;
        public String display_url;
        public CharSequence displayedText;
        public Document document;
        public int duration;
        public int embed_height;
        public String embed_type;
        public String embed_url;
        public int embed_width;
        public int flags;
        public boolean has_large_media;
        public int hash;
        public Photo photo;

        public static WebPage TLdeserialize(AbstractSerializedData stream, int constructor, boolean exception) {
            return (WebPage) TLObject.read(stream);
        }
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

    public static class TL_contacts_getTopPeers extends TLObject {
    }

    public static class TL_contacts_topPeers extends TLObject {
        public ArrayList<TL_topPeer> peers = new ArrayList<>();
    }

    public static class Dialog extends TLObject {
        public long id;
        public int unread_count;
    }

    public static class TL_topPeer extends TLObject {
        public Peer peer;
    }

    public static class Photo extends TLObject {
        public long id;
        public ArrayList<PhotoSize> sizes = new ArrayList<>();
    }

    public static class PhotoSize extends TLObject {
        public int h;
        public String type;
        public int w;
        public FileLocation location;
        public int size;
    }

    public static class TL_photoSizeEmpty extends PhotoSize {
    }

    public static class InputPrivacyKey extends TLObject {
    }

    public static class InputPrivacyRule extends TLObject {
    }

    public static class PrivacyRule extends TLObject {
    }

    public static class TL_account_getGlobalPrivacySettings extends TLObject {
    }

    public static class TL_account_getPrivacy extends TLObject {
        public InputPrivacyKey key;
    }

    public static class TL_account_privacyRules extends TLObject {
        public ArrayList<Chat> chats = new ArrayList<>();
        public ArrayList<PrivacyRule> rules = new ArrayList<>();
        public ArrayList<User> users = new ArrayList<>();
    }

    public static class TL_account_setGlobalPrivacySettings extends TLObject {
        public TL_globalPrivacySettings settings;
    }

    public static class TL_account_setPrivacy extends TLObject {
        public InputPrivacyKey key;
        public ArrayList<InputPrivacyRule> rules = new ArrayList<>();
    }

    public static class TL_globalPrivacySettings extends TLObject {
        public boolean archive_and_mute_new_noncontact_peers;
        public boolean hide_read_marks;
        public boolean keep_archived_folders;
        public boolean keep_archived_unmuted;
        public boolean new_noncontact_peers_require_premium;
    }

    public static class TL_inputPrivacyKeyAddedByPhone extends InputPrivacyKey {
    }

    public static class TL_inputPrivacyKeyChatInvite extends InputPrivacyKey {
    }

    public static class TL_inputPrivacyKeyForwards extends InputPrivacyKey {
    }

    public static class TL_inputPrivacyKeyPhoneCall extends InputPrivacyKey {
    }

    public static class TL_inputPrivacyKeyPhoneNumber extends InputPrivacyKey {
    }

    public static class TL_inputPrivacyKeyStatusTimestamp extends InputPrivacyKey {
    }

    public static class TL_inputPrivacyValueAllowAll extends InputPrivacyRule {
    }

    public static class TL_inputPrivacyValueAllowContacts extends InputPrivacyRule {
    }

    public static class TL_inputPrivacyValueDisallowAll extends InputPrivacyRule {
    }

    public static class TL_privacyValueAllowAll extends PrivacyRule {
    }

    public static class TL_privacyValueAllowContacts extends PrivacyRule {
    }

    public static class TL_privacyValueDisallowAll extends PrivacyRule {
    }

    public static class TL_contacts_found extends TLObject {
        public ArrayList<Chat> chats = new ArrayList<>();
        public ArrayList<Peer> my_results = new ArrayList<>();
        public ArrayList<Peer> results = new ArrayList<>();
        public ArrayList<User> users = new ArrayList<>();
    }

    public static class TL_contacts_search extends TLObject {
        public int limit;
        public String q;
    }

    public static class EncryptedChat extends TLObject {
        public int id;
    }

    public static class PageBlock extends TLObject {
    }

    public static class PageCaption extends TLObject {
        public RichText credit;
        public RichText text;
    }

    public static class PageListItem extends TLObject {
    }

    public static class PageListOrderedItem extends TLObject {
    }

    public static class RichText extends TLObject {
        public ArrayList<RichText> texts = new ArrayList<>();
    }

    public static class TL_pageBlockAudio extends PageBlock {
        public PageCaption caption = new PageCaption();
    }

    public static class TL_pageBlockAuthorDate extends PageBlock {
        public RichText author;
    }

    public static class TL_pageBlockBlockquote extends PageBlock {
        public RichText caption;
        public RichText text;
    }

    public static class TL_pageBlockCollage extends PageBlock {
        public PageCaption caption = new PageCaption();
        public ArrayList<PageBlock> items = new ArrayList<>();
    }

    public static class TL_pageBlockCover extends PageBlock {
        public PageBlock cover;
    }

    public static class TL_pageBlockDetails extends PageBlock {
        public ArrayList<PageBlock> blocks = new ArrayList<>();
        public RichText title;
    }

    public static class TL_pageBlockEmbed extends PageBlock {
        public PageCaption caption = new PageCaption();
    }

    public static class TL_pageBlockEmbedPost extends PageBlock {
        public ArrayList<PageBlock> blocks = new ArrayList<>();
        public PageCaption caption = new PageCaption();
    }

    public static class TL_pageBlockEmbed_layer60 extends PageBlock {
        public RichText caption;
    }

    public static class TL_pageBlockFooter extends PageBlock {
        public RichText text;
    }

    public static class TL_pageBlockHeader extends PageBlock {
        public RichText text;
    }

    public static class TL_pageBlockKicker extends PageBlock {
        public RichText text;
    }

    public static class TL_pageBlockList extends PageBlock {
        public ArrayList<PageListItem> items = new ArrayList<>();
    }

    public static class TL_pageBlockMap extends PageBlock {
        public PageCaption caption = new PageCaption();
    }

    public static class TL_pageBlockOrderedList extends PageBlock {
        public ArrayList<PageListOrderedItem> items = new ArrayList<>();
    }

    public static class TL_pageBlockParagraph extends PageBlock {
        public RichText text;
    }

    public static class TL_pageBlockPhoto extends PageBlock {
        public PageCaption caption = new PageCaption();
    }

    public static class TL_pageBlockPreformatted extends PageBlock {
        public RichText text;
    }

    public static class TL_pageBlockPullquote extends PageBlock {
        public RichText caption;
        public RichText text;
    }

    public static class TL_pageBlockRelatedArticles extends PageBlock {
        public ArrayList<TL_pageRelatedArticle> articles = new ArrayList<>();
        public RichText title;
    }

    public static class TL_pageBlockSlideshow extends PageBlock {
        public PageCaption caption = new PageCaption();
        public ArrayList<PageBlock> items = new ArrayList<>();
    }

    public static class TL_pageBlockSubheader extends PageBlock {
        public RichText text;
    }

    public static class TL_pageBlockSubtitle extends PageBlock {
        public RichText text;
    }

    public static class TL_pageBlockTable extends PageBlock {
        public ArrayList<TL_pageTableRow> rows = new ArrayList<>();
        public RichText title;
    }

    public static class TL_pageBlockTitle extends PageBlock {
        public RichText text;
    }

    public static class TL_pageBlockVideo extends PageBlock {
        public PageCaption caption = new PageCaption();
    }

    public static class TL_pageListItemBlocks extends PageListItem {
        public ArrayList<PageBlock> blocks = new ArrayList<>();
    }

    public static class TL_pageListItemText extends PageListItem {
        public RichText text;
    }

    public static class TL_pageListOrderedItemBlocks extends PageListOrderedItem {
        public ArrayList<PageBlock> blocks = new ArrayList<>();
    }

    public static class TL_pageListOrderedItemText extends PageListOrderedItem {
        public RichText text;
    }

    public static class TL_pageRelatedArticle extends TLObject {
        public String description;
        public String title;
    }

    public static class TL_pageTableCell extends TLObject {
        public RichText text;
    }

    public static class TL_pageTableRow extends TLObject {
        public ArrayList<TL_pageTableCell> cells = new ArrayList<>();
    }

    public static class TL_textAnchor extends RichText {
        public RichText text;
    }

    public static class TL_textBold extends RichText {
        public RichText text;
    }

    public static class TL_textEmail extends RichText {
        public RichText text;
    }

    public static class TL_textFixed extends RichText {
        public RichText text;
    }

    public static class TL_textItalic extends RichText {
        public RichText text;
    }

    public static class TL_textMarked extends RichText {
        public RichText text;
    }

    public static class TL_textPhone extends RichText {
        public RichText text;
    }

    public static class TL_textPlain extends RichText {
        public String text;
    }

    public static class TL_textStrike extends RichText {
        public RichText text;
    }

    public static class TL_textSubscript extends RichText {
        public RichText text;
    }

    public static class TL_textUnderline extends RichText {
        public RichText text;
    }

    public static class TL_textUrl extends RichText {
        public RichText text;
    }

    public static class FileLocation extends TLObject {
        public int dc_id;
        public int local_id;
        public long volume_id;
    }

    public static class InputChannel extends TLObject {
        public long channel_id;
    }

    public static class TL_photoSize extends PhotoSize {
    }

    public static class TL_photoSizeProgressive extends PhotoSize {
    }

    /** Signs in another device with the token its QR code shows. */
    public static class TL_auth_acceptLoginToken extends TLObject {
        public byte[] token;
    }

    public static class TL_authorization extends TLObject {
        public String app_name;
        public String device_model;
    }

    public static class TL_messages_getHistory extends TLObject {
        public int limit;
        public int offset_id;
        public InputPeer peer;
        public int add_offset;
    }

    public static class messages_Messages extends TLObject {
        public ArrayList<Message> messages = new ArrayList<>();
    }

    public static class EmojiStatus extends TLObject {
        public long document_id;
    }

    public static class TL_contact extends TLObject {
        public boolean mutual;
        public long user_id;
    }

    public static class TL_contacts_resolveUsername extends TLObject {
        public String username;
    }

    public static class TL_contacts_resolvedPeer extends TLObject {
        public ArrayList<Chat> chats = new ArrayList<>();
    }

    public static class TL_inputUser extends TLObject {
        public long user_id;
    }

    /** Opens a bot's web app; answered with its URL. */
    public static class TL_messages_requestSimpleWebView extends TLObject {
        public TL_inputUser bot;
        public String platform;
    }

    public static class TL_webViewResultUrl extends TLObject {
        public String url;
    }
}
