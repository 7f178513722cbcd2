/*
 * Passes an already cached web page unchanged to the caller's callback as a success result.
 */
package org.telegram.messenger

import callback.RequestCallback
import org.telegram.tgnet.TLRPC

private fun ArticleTranslationManager.notifyMessageObjectWebPageCached(
    requestCallBack: callback.RequestCallback<TLRPC.WebPage>,
    cacheWebPage: TLRPC.WebPage,
) {
    requestCallBack.success(cacheWebPage)
}
