/*
 * Watches the helper WebView created for guest checkout. Once the guest login page has finished,
 * it opens the order confirmation page in the activity's main webView and then releases the
 * helper.
 */
package com.dorbebex.global.home.view;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.ixlavik.framework.utils.UrlUtils;

import app.core.MapUtils;

final class GuestLoginWebViewClient extends WebViewClient
{

    GuestLoginWebViewClient(GuestCheckoutClickListener parent)
    {
        this.parent = parent;
    }

    public void onPageFinished(WebView webview, String loadedUrl)
    {
        super.onPageFinished(webview, loadedUrl);
        if (loadedUrl.contains("customer/guestLogin.json"))
        {
            // A leading ampersand is cut and written back to iframeUrl, so "&a=1" becomes "a=1"
            // and the URL ends in "order/confirm?a=1" rather than "?&a=1".
            if (parent.owner.iframeUrl.startsWith("&"))
            {
                parent.owner.iframeUrl = parent.owner.iframeUrl.substring(1);
            }
            String url = (new StringBuilder()).append(UrlUtils.getBaseHomeUrl(parent.owner.currentUrl)).append("order/confirm?").append(parent.owner.iframeUrl).toString();
            parent.owner.webView.loadUrl(url);
            MapUtils.release(parent.owner.baseWebView);
        }
    }

    final GuestCheckoutClickListener parent;
}
