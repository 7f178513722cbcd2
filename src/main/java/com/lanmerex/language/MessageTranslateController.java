package com.lanmerex.language;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.MessageObject;
import org.telegram.tgnet.TLRPC;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;

import callback.RequestCallback;

/**
 * Translates the texts of one message or web page in one request: the texts go in the order of
 * the map, and the answer comes back as strings in the same order, on the UI thread.
 */
public class MessageTranslateController extends BaseTranslateController {

    /** Request id per message (dialog id, message id) or per web page (page id, 0). */
    private final HashMap<KeyOfDetector, Integer> mPending = new HashMap<>();

    public MessageTranslateController(int account, TranslateServer parentServer, TranslateConfig config) {
        super(account, parentServer, config);
    }

    public void translateMessageTexts(MessageObject messageObject, String toLang, LinkedHashMap<String, Integer> textsToIds, RequestCallback<ArrayList<String>> callback) {
        translateTexts(new KeyOfDetector(messageObject.getDialogId(), messageObject.getId(), 0), toLang, textsToIds, callback);
    }

    public void translateWebPageTexts(TLRPC.WebPage webpage, String toLang, LinkedHashMap<String, Integer> textsToIds, RequestCallback<ArrayList<String>> callback) {
        translateTexts(new KeyOfDetector(webpage.id, 0, 0), toLang, textsToIds, callback);
    }

    private void translateTexts(KeyOfDetector key, String toLang, LinkedHashMap<String, Integer> textsToIds, RequestCallback<ArrayList<String>> callback) {
        TLRPC.TL_messages_translateText req = new TLRPC.TL_messages_translateText();
        req.to_lang = toLang;
        for (String text : textsToIds.keySet()) {
            TLRPC.TL_textWithEntities body = new TLRPC.TL_textWithEntities();
            body.text = text;
            req.text.add(body);
        }
        int[] requestId = new int[1];
        requestId[0] = mConfig.translate(req, (response, error) -> AndroidUtilities.runOnUIThread(() -> {
            if (!mPending.remove(key, requestId[0])) {
                return;
            }
            if (response instanceof TLRPC.TL_messages_translateResult) {
                ArrayList<String> texts = new ArrayList<>();
                for (TLRPC.TL_textWithEntities text : ((TLRPC.TL_messages_translateResult) response).result) {
                    texts.add(text.text);
                }
                callback.success(texts);
            } else {
                callback.onError(error == null ? null : error.text);
            }
        }));
        mPending.put(key, requestId[0]);
    }

    /** Drops the pending request of that message, so its answer is not delivered. */
    public void resetTranslation(long dialogId, int messageId) {
        Integer requestId = mPending.remove(new KeyOfDetector(dialogId, messageId, 0));
        if (requestId != null) {
            mParentServer.cancelTranslate(requestId);
        }
    }

    @Override
    public void cancelTranslations(long dialogId) {
        for (KeyOfDetector key : new ArrayList<>(mPending.keySet())) {
            if (key.mId1 == dialogId) {
                resetTranslation(key.mId1, key.mId2);
            }
        }
    }

    @Override
    public void cleanup() {
        for (int requestId : mPending.values()) {
            mParentServer.cancelTranslate(requestId);
        }
        mPending.clear();
    }
}
