/*
 * A MessageEvent tagged with the PAGE_SINGPAGE page type that can also carry the WebView it
 * concerns. getWebView returns null when the two-argument constructor was used.
 */
package com.dorbebex.global.common.entities;

import android.os.Message;
import android.webkit.WebView;

import com.dorbebex.global.common.constants.BaseConstants;

public class SingleMsgEvent extends MessageEvent {

    private WebView mWebView;

    public SingleMsgEvent(Message message, int sn) {
        super(message,sn, BaseConstants.PAGE_SINGPAGE);
    }

    public SingleMsgEvent(Message message, int sn,WebView webView) {
        super(message,sn, BaseConstants.PAGE_SINGPAGE);
        this.mWebView=webView;
    }

    public WebView getWebView(){
        return mWebView;
    }

}
