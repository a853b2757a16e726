/*
 * Event that holds a WebView and an int progress. Both are set by the constructor and exposed
 * through getters, with no setters.
 */
package com.ixlavik.framework.entities;

import android.webkit.WebView;

public class WebShowProgressEvent
{

    private int mProgress = 0;
    private WebView mWebView;

    public WebShowProgressEvent(WebView webView, int progress)
    {
        mProgress = progress;
        mWebView = webView;
    }

    public int getProgress()
    {
        return mProgress;
    }

    public WebView getWebView()
    {
        return mWebView;
    }

}
