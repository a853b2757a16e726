package com.huawei.secure.android.common.webview;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Stand-in for the Huawei secure SDK's WebView (not served): a WebView with a whitelist. An entry
 * is a host (the URL's host equals it or is a subdomain of it) or a URL prefix (containing "://").
 * ι(url) tells whether a URL is allowed; Ι(view, url) refuses one: it stops loading and tells the
 * load callback URL_NOT_IN_WHITE_LIST. With setWebViewClient(client, true) loadUrl checks too.
 * (ι and Ι are the SDK's own method names.)
 */
public class SafeWebView extends WebView {
    private String[] whitelist = new String[0];
    private WebViewLoadCallBack loadCallBack;
    private boolean checkOnLoad;

    public SafeWebView(Context context) {
        super(context);
    }

    public SafeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SafeWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setWhitelist(String[] whitelist) {
        this.whitelist = whitelist == null ? new String[0] : whitelist.clone();
    }

    public String[] getWhitelist() {
        return whitelist.clone();
    }

    public void setWebViewLoadCallBack(WebViewLoadCallBack callBack) {
        this.loadCallBack = callBack;
    }

    public WebViewLoadCallBack getWebViewLoadCallBack() {
        return loadCallBack;
    }

    /** checkWhitelist: loadUrl refuses URLs outside the whitelist. */
    public void setWebViewClient(WebViewClient client, boolean checkWhitelist) {
        this.checkOnLoad = checkWhitelist;
        super.setWebViewClient(client);
    }

    @Override
    public void loadUrl(String url) {
        if (checkOnLoad && !ι(url)) {
            Ι(this, url);
            return;
        }
        super.loadUrl(url);
    }

    /** Whether the whitelist allows this URL. */
    public boolean ι(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        String host = Uri.parse(url).getHost();
        for (String entry : whitelist) {
            if (TextUtils.isEmpty(entry)) {
                continue;
            }
            if (entry.contains("://")) {
                if (url.startsWith(entry)) {
                    return true;
                }
            } else if (host != null && (host.equalsIgnoreCase(entry) || host.toLowerCase().endsWith("." + entry.toLowerCase()))) {
                return true;
            }
        }
        return false;
    }

    /** Refuses the URL: stops loading and tells the callback. */
    public void Ι(SafeWebView view, String url) {
        view.stopLoading();
        if (view.loadCallBack != null) {
            view.loadCallBack.ɩ(url, WebViewLoadCallBack.ErrorCode.URL_NOT_IN_WHITE_LIST);
        }
    }
}
