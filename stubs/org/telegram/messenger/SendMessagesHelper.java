package org.telegram.messenger;

import android.graphics.BitmapFactory;
import android.net.Uri;

import java.util.HashMap;

import org.telegram.ours.broadcast.BroadcastController;
import org.telegram.tgnet.ConnectionsManager;
import org.telegram.tgnet.TLRPC;

/**
 * Stand-in for the host client's message sender: a message gets a local id, the mod's
 * onMessageCreated hook may stop it, and it goes to the server; the server's answer is posted as
 * messageReceivedByServer or, with the error text handed to the broadcast engine for its own
 * messages, messageSendError.
 */
public class SendMessagesHelper {

    private static final SendMessagesHelper[] instances = new SendMessagesHelper[4];
    private static int lastLocalId;
    private final int account;

    private SendMessagesHelper(int account) {
        this.account = account;
    }

    /** Photo sizes of an image file; null when it is no image. */
    public TLRPC.TL_photo generatePhotoSizes(String path, Uri uri) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        if (options.outWidth <= 0 || options.outHeight <= 0) return null;
        TLRPC.TL_photo photo = new TLRPC.TL_photo();
        photo.w = options.outWidth;
        photo.h = options.outHeight;
        return photo;
    }

    public static synchronized SendMessagesHelper getInstance(int account) {
        if (instances[account] == null) instances[account] = new SendMessagesHelper(account);
        return instances[account];
    }

    public long getNextRandomId() {
        long id = 0;
        while (id == 0) id = Utilities.random.nextLong();
        return id;
    }

    public void sendMessage(SendMessageParams params) {
        int localId = --lastLocalId;
        if (params.onMessageCreated != null && !params.onMessageCreated.run(new MessageObject(localId, null))) return;
        TLRPC.TL_messages_sendMessage request = new TLRPC.TL_messages_sendMessage();
        request.peer = params.peer;
        request.message = params.message;
        request.random_id = params.randomId;
        request.photo = params.photo;
        request.document = params.document;
        ConnectionsManager.getInstance(account).sendRequest(request, (response, error) -> AndroidUtilities.runOnUIThread(() -> {
            if (error == null) {
                TLRPC.Message message = (TLRPC.Message) response;
                NotificationCenter.getInstance(account).postNotificationName(NotificationCenter.messageReceivedByServer, localId, message.id, message, message.dialog_id, 0L, -1, false);
                return;
            }
            if (params.params != null && params.params.containsKey("broadcast_task")) {
                BroadcastController.getInstance(account).onSendError(localId, params.randomId, error.text);
            }
            NotificationCenter.getInstance(account).postNotificationName(NotificationCenter.messageSendError, localId, params.randomId);
        }));
    }

    /** What to send: a text, or a photo or document with a caption, to a peer. */
    public static class SendMessageParams {
        public TLRPC.TL_document document;
        public String message;
        public boolean notify = true;
        public Utilities.CallbackReturn<MessageObject, Boolean> onMessageCreated;
        public HashMap<String, String> params;
        public String path;
        public long peer;
        public TLRPC.TL_photo photo;
        public long randomId;

        public static SendMessageParams of(String message, long peer) {
            SendMessageParams params = new SendMessageParams();
            params.message = message;
            params.peer = peer;
            return params;
        }

        public static SendMessageParams of(TLRPC.TL_document document, String originalPath, String path, long peer, Object replyToMsg, Object replyToTopMsg, String caption, Object entities, Object replyMarkup, Object params, boolean notify, int scheduleDate, int ttl, int mode, Object parentObject, Object sendAnimationData, boolean updateStickersOrder) {
            SendMessageParams result = of(caption, peer);
            result.document = document;
            result.path = path;
            result.notify = notify;
            return result;
        }

        public static SendMessageParams of(TLRPC.TL_photo photo, String path, long peer, Object replyToMsg, Object replyToTopMsg, String caption, Object entities, Object replyMarkup, Object params, boolean notify, int scheduleDate, int ttl, int mode, Object parentObject, boolean updateStickersOrder) {
            SendMessageParams result = of(caption, peer);
            result.photo = photo;
            result.path = path;
            result.notify = notify;
            return result;
        }
    }
}
