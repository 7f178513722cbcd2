package com.just.agentweb;

import android.webkit.WebView;

/**
 * Stand-in for AgentWeb's holder of the objects a page's scripts can call, by name.
 */
public class JsInterfaceHolder {

    private final WebView webView;

    JsInterfaceHolder(WebView webView) {
        this.webView = webView;
    }

    public JsInterfaceHolder addJavaObject(String name, Object object) {
        webView.addJavascriptInterface(object, name);
        return this;
    }
}
