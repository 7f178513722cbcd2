/*
 * Passes a cached web page unchanged to the caller's callback as a successful translation result.
 */
package org.telegram.messenger

import callback.RequestCallback
import org.telegram.tgnet.TLRPC

private fun ArticleTranslationManager.notifyWebPageCached(
    requestCallBack: callback.RequestCallback<TLRPC.WebPage>,
    cacheWebPage: TLRPC.WebPage,
) {
    requestCallBack.success(cacheWebPage)
}
