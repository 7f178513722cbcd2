package jsbridge

/**
 * An object a web page's scripts may call; its @JavascriptInterface methods are what they see.
 */
interface JsObject
