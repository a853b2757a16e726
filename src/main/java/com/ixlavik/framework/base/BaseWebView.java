/*
 * A plain WebView that wraps every non-null WebViewClient and loads only http(s) URLs through its
 * public load methods, resuming the view and its timers before each accepted load.
 */
package com.ixlavik.framework.base;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.URLUtil;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.util.Map;

import app.core.LogMaker;
import app.core.SafeWebViewClientWrapper;

public class BaseWebView extends WebView {
	public BaseWebView(Context context) {
		super(context);
	}
	public BaseWebView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
    public BaseWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
    
    
    /**
     * A null client clears the client as usual; any other client is wrapped in
     * SafeWebViewClientWrapper without a whitelist flag.
     */
    @Override
    public void setWebViewClient(WebViewClient client) {
        if (client == null) {
            super.setWebViewClient(client);
        } else { 
            super.setWebViewClient(new SafeWebViewClientWrapper(client));
        }
    }
    
    /**
     * Skips both the http(s) test and the resume, passing the URL straight to WebView.loadUrl.
     */
    public final void loadUrlDirect(String url) {
        super.loadUrl(url);
    }

    // Load url when url is http(s)
    @Override
    public void loadUrl(final String url) {
        if (URLUtil.isNetworkUrl(url)) {
            try {
                // Resumes this view and then the JavaScript timers, which WebView pauses and
                // resumes for all WebViews in the process, so a view that was paused earlier can
                // load again.
                this.onResume();
                this.resumeTimers();
            } catch (Exception e) {
                // A failure here is only logged at debug level, and the load still goes ahead.
                LogMaker.getInstance().logDebug("WebViewUtils","resumeWebview ERROR");
            }
            super.loadUrl(url);
        }
    }

    // Load url when url is http(s)
    @Override
    public void loadUrl(final String url, final Map<String, String> additionalHttpHeaders) {
        if (URLUtil.isNetworkUrl(url)) {
            try {
                this.onResume();
                this.resumeTimers();
            } catch (Exception e) {
                LogMaker.getInstance().logDebug("WebViewUtils","resumeWebview ERROR");
            }
            super.loadUrl(url, additionalHttpHeaders);
        }
    }

    // Load url when url is http(s)
    @Override
    public void postUrl(final String url, final byte[] postData) {
        if (URLUtil.isNetworkUrl(url)) {
            try {
                this.onResume();
                this.resumeTimers();
            } catch (Exception e) {
                LogMaker.getInstance().logDebug("WebViewUtils","resumeWebview ERROR");
            }
            super.postUrl(url, postData);
        }
    }
}
