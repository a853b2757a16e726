package com.huawei.secure.android.common.webview;

/**
 * Stand-in for the Huawei secure SDK's WebView load callback (not served): told when a URL is
 * refused (ɩ is the SDK's own method name).
 */
public interface WebViewLoadCallBack {
    enum ErrorCode {
        HTTP_URL,
        URL_NOT_IN_WHITE_LIST,
        OTHER
    }

    void ɩ(String url, ErrorCode errorCode);
}
