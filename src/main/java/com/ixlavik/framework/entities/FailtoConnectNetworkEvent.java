package com.ixlavik.framework.entities;

import android.webkit.WebView;

/**
 * Posted when a web view's page could not be loaded because the server could not be reached.
 */
public class FailtoConnectNetworkEvent {
    private final WebView webView;

    public FailtoConnectNetworkEvent(WebView webView) {
        this.webView = webView;
    }

    public WebView getWebView() {
        return webView;
    }
}
