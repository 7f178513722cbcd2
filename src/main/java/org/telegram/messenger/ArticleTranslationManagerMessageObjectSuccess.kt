/*
 * Passes the page produced by translation result handling to the caller's callback as a success,
 * without changes.
 */
package org.telegram.messenger

import callback.RequestCallback
import org.telegram.tgnet.TLRPC

private fun ArticleTranslationManager.notifyMessageObjectTranslatedWebPage(
    requestCallBack: callback.RequestCallback<TLRPC.WebPage>,
    handleTranslationResult: TLRPC.WebPage,
) {
    requestCallBack.success(handleTranslationResult)
}
