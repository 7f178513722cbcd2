/*
 * Passes a web page filled from local data to the caller's callback as a success result.
 */
package org.telegram.messenger

import callback.RequestCallback
import org.telegram.tgnet.TLRPC

private fun ArticleTranslationManager.notifyWebPageFilled(
    requestCallBack: callback.RequestCallback<TLRPC.WebPage>,
    fillToLocalData: TLRPC.WebPage,
) {
    requestCallBack.success(fillToLocalData)
}
