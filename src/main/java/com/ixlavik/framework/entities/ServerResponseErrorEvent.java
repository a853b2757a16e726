package com.ixlavik.framework.entities;

import android.webkit.WebView;

/**
 * Posted when the server answers a web view's page with an error.
 */
public class ServerResponseErrorEvent {
    private final WebView webView;

    public ServerResponseErrorEvent(WebView webView) {
        this.webView = webView;
    }

    public WebView getWebView() {
        return webView;
    }
}
