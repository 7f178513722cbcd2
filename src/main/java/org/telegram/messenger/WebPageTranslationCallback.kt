/*
 * Two callbacks that receive a list of translated strings and turn it into a translated web page
 * for a waiting caller. On success, each launches a coroutine in the manager's scope. The
 * coroutine calls handleTranslationResult with the manager's awaitingTranslationTextsToIds map,
 * then switches to the main thread to deliver the page. Errors are posted to the UI thread. The
 * first works on a given page and passes false for saving to cache; the second reads the page from
 * the message's media and forwards its isNeedModify flag.
 */
package org.telegram.messenger

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import callback.RequestCallback
import org.telegram.tgnet.TLRPC

class WebPageTranslationCallback(
    private val manager: ArticleTranslationManager,
    private val webpage: TLRPC.WebPage,
    private val toLangValue: String,
    private val requestCallBack: callback.RequestCallback<TLRPC.WebPage>,
) : callback.RequestCallback<ArrayList<String>> {
    override fun onError(message: String?) {
        AndroidUtilities.runOnUIThread {
            // The incoming error message is dropped, so the caller always receives this fixed
            // text.
            requestCallBack.onError("checkWebPageTranslation failed")
        }
    }

    override fun success(t: ArrayList<String>?) {
        // A null list is ignored, and the caller's callback is then never invoked.
        t?.let { translatedTexts ->
            manager.scope.launch {
                // The awaiting map is read when the coroutine runs, not when the result arrives.
                val handledPage =
                    manager.handleTranslationResult(
                        untranslatedTextsToIds = manager.awaitingTranslationTextsToIds,
                        webPage = webpage,
                        saveToCache = false,
                        toLanguage = toLangValue,
                        translatedEntity = translatedTexts
                    )
                // Delivery happens on the main thread whatever dispatcher the manager's scope
                // uses.
                withContext(Dispatchers.Main) {
                    requestCallBack.success(handledPage)
                }
            }
        }
    }
}

class MessageTextTranslationCallback(
    private val manager: ArticleTranslationManager,
    private val messageObject: MessageObject,
    isNeedModify: Boolean,
    toLangValue: String,
    requestCallBack: RequestCallback<TLRPC.WebPage>
) : RequestCallback<ArrayList<String>> {


    private val isNeedModify: Boolean
    private val toLangValue: String
    private val requestCallBack: RequestCallback<TLRPC.WebPage>

    init {
        this.isNeedModify = isNeedModify
        this.toLangValue = toLangValue
        this.requestCallBack = requestCallBack
    }

    override fun onError(s: String?) {
        AndroidUtilities.runOnUIThread {
            // Unlike the web page callback, this forwards the original error message, which may be
            // null.
            requestCallBack.onError(s)
        }
    }

    override fun success(list: ArrayList<String>?) {
        // A null result returns here without notifying the caller.
        if (list == null) {
            return
        }
        val responseList = list

        manager.scope.launch {
            val idsToSegmentsHashMap = manager.awaitingTranslationTextsToIds


            val handleTranslationResult = manager.handleTranslationResult(
                idsToSegmentsHashMap,
                messageObject.messageOwner.media.webpage,
                isNeedModify,
                toLangValue,
                responseList
            )

            // Deliver the translated page on the main thread
            withContext(Dispatchers.Main) {
                requestCallBack.success(handleTranslationResult)
            }
        }

    }
}
