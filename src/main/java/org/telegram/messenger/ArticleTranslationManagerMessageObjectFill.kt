/*
 * Reports a web page filled from local data to the caller's callback as its success result.
 */
package org.telegram.messenger

import callback.RequestCallback
import org.telegram.tgnet.TLRPC

private fun ArticleTranslationManager.notifyMessageObjectWebPageFilled(
    requestCallBack: callback.RequestCallback<TLRPC.WebPage>,
    fillToLocalData: TLRPC.WebPage,
) {
    requestCallBack.success(fillToLocalData)
}
