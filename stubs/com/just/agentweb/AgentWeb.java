package com.just.agentweb;

import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Stand-in for the AgentWeb library (not served): a WebView with scripts on, put in a parent,
 * loading pages in itself, with objects handed to the page's scripts.
 */
public class AgentWeb {

    private final JsInterfaceHolder jsInterfaceHolder;
    private final WebView webView;

    public AgentWeb(ViewGroup parent) {
        webView = new WebView(parent.getContext());
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        parent.addView(webView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        jsInterfaceHolder = new JsInterfaceHolder(webView);
    }

    public JsInterfaceHolder getJsInterfaceHolder() {
        return jsInterfaceHolder;
    }

    public WebView getWebView() {
        return webView;
    }

    public AgentWeb go(String url) {
        if (url != null) webView.loadUrl(url);
        return this;
    }
}
