package org.telegram.messenger

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import callback.RequestCallback
import org.telegram.tgnet.TLRPC

private class WebPageTranslationCallback(
    private val manager: ArticleTranslationManager,
    private val webpage: TLRPC.WebPage,
    private val toLangValue: String,
    private val requestCallBack: callback.RequestCallback<TLRPC.WebPage>,
) : callback.RequestCallback<ArrayList<String>> {
    override fun onError(message: String?) {
        // The incoming message is dropped, and the caller gets a fixed error text on the UI
        // thread.
        AndroidUtilities.runOnUIThread {
            requestCallBack.onError("checkWebPageTranslation failed")
        }
    }

    override fun success(t: ArrayList<String>?) {
        // A null result reaches neither success nor onError, so the caller is never notified.
        t?.let { translatedTexts ->
            manager.scope.launch {
                val handledPage =
                    manager.handleTranslationResult(
                        textIdsMap = manager.awaitingTranslationTextsToIds,
                        webPage = webpage,
                        isDebugGrayColor = false,
                        toLangValue = toLangValue,
                        translatedTexts = translatedTexts
                    )
                // The result is processed in the manager scope, and only delivery moves to Main.
                withContext(Dispatchers.Main) {
                    requestCallBack.success(handledPage)
                }
            }
        }
    }
}
