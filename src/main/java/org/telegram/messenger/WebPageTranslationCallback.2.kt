package org.telegram.messenger

import callback.RequestCallback
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.telegram.tgnet.TLRPC

/**
 * Turns a list of translated strings into a translated web page and passes it to requestCallBack
 * on the main thread.
 */
class WebPageTranslationCallback(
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
            requestCallBack.onError(s)
        }
    }

    override fun success(list: ArrayList<String>?) {
        // A null result is dropped, so requestCallBack gets neither success nor error.
        if (list == null) {
            return
        }
        val responseList = list

        // The merge runs in the manager's scope so the calling thread is not blocked, and only
        // delivery switches to Main.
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
